/*
 * Composable wrapper that picks a row section by kind and passes its items, titles, query and
 * open, play and info callbacks, unchanged and in the same order, to whichever section it calls.
 */
package app.flix.ui

import androidx.compose.runtime.Composable
import rows.FlixRowItem

private class FlixContentWrapper(
    private val kind: Int,
    private val items: List<FlixRowItem>,
    private val titles: Map<String, Any>,
    private val query: String,
    private val onOpen: () -> Unit,
    private val onPlay: (Any?) -> Any?,
    private val onInfo: (Any?) -> Any?
) {
    @Composable
    operator fun invoke() {
                // Kind 0 renders FlixRowsSection; every other value, negatives included, renders
                // FlixSeriesRowsSection.
                when (kind) {
                    0 -> FlixRowsSection(
                        items,
                        titles,
                        query,
                        onOpen,
                        onPlay,
                        onInfo
                    )

                    else -> FlixSeriesRowsSection(
                        items,
                        titles,
                        query,
                        onOpen,
                        onPlay,
                        onInfo
                    )
                }
    }
}
