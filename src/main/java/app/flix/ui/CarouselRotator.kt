package app.flix.ui

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.CatalogItem
import kotlinx.coroutines.delay

/** Advances the carousel index every nine seconds unless there is a single item or the detail view is shown. */
internal class CarouselRotator(
    private val displayItems: List<CatalogItem>,
    private val detailVisible: Boolean,
    private val activeIndex: MutableState<Int>,
) {
    @Suppress("MagicNumber")
    suspend fun run() {
        // With zero or one item there is nothing to rotate, and the modulo below would divide by
        // zero on an empty list.
        if (displayItems.size <= 1 || detailVisible) return
        delay(9_000)
        while (true) {
            // Wraps to the first item, e.g. index 4 of 5 items becomes 0.
            activeIndex.value = (activeIndex.value + 1) % displayItems.size
            delay(9_000)
        }
    }
}
