package app.flix.ui

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * AsyncImage error callback that increments [errorCount] on every failed load.
 */
internal class ErrorCounterAction(
    private val errorCount: MutableState<Int>,
) : (AsyncImagePainter.State.Error) -> Unit {
    /**
     * Every failure adds one, so two failed loads leave the count at two. Composables that read
     * the count recompose each time it changes.
     */
    override fun invoke(it: AsyncImagePainter.State.Error) {
        errorCount.value = errorCount.value + 1
    }
}
