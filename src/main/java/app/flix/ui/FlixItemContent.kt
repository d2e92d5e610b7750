/*
 * Composable per-item content for a lazy list that treats the shared list as either titles or
 * series folders, depending on the index fixed at construction. Each item is drawn as a padded,
 * clickable card whose selected state compares the query with the item's identity, and the item
 * itself is passed to the onSeriesClick slot as the card body.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.FlixTitle

class FlixItemContent(
    private val items: List<Any>,
    private val query: String,
    private val onItemClick: () -> Unit,
    private val onSeriesClick: @Composable (Any) -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // Indexes 0 and 2 read items as FlixTitle, while 1 and any other value read them as
        // SeriesFolder, so the list must hold only that type or the cast throws
        // ClassCastException.
        when (index) {
            0 -> {
                val title = items[itemIndex] as FlixTitle
                Box(
                    modifier = Modifier.padding(AppDefaults.tinySize)
                        .flixItemCard(onClick = onItemClick, selected = query == title.id),
                    contentAlignment = X.b_2.k,
                ) {
                    onSeriesClick(title)
                }
            }
            1 -> {
                // A series card is selected only when the query is the folder name with a series:
                // prefix; for example, the query series:Drama selects a folder named Drama.
                val series = items[itemIndex] as SeriesFolder
                Box(
                    modifier = Modifier.padding(AppDefaults.tinySize)
                        .flixItemCard(onClick = onItemClick, selected = query == ("series:" + series.name)),
                    contentAlignment = X.b_2.k,
                ) {
                    onSeriesClick(series)
                }
            }
            2 -> {
                val title = items[itemIndex] as FlixTitle
                Box(
                    modifier = Modifier.padding(AppDefaults.tinySize)
                        .flixItemCard(onClick = onItemClick, selected = query == title.id),
                    contentAlignment = X.b_2.k,
                ) {
                    onSeriesClick(title)
                }
            }
            else -> {
                val series = items[itemIndex] as SeriesFolder
                Box(
                    modifier = Modifier.padding(AppDefaults.tinySize)
                        .flixItemCard(onClick = onItemClick, selected = query == ("series:" + series.name)),
                    contentAlignment = X.b_2.k,
                ) {
                    onSeriesClick(series)
                }
            }
        }
    }
}
