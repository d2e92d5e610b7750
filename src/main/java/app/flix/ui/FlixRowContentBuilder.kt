/*
 * Fills a lazy list with one fixed-width card per row item. invoke hands the scope to buildRows,
 * which by kind looks up each item's key in titles, casts the value to a title or a series folder,
 * and marks the card focused when query names it. It also wires onOpen, onPlay and onInfo into
 * each card.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.FlixTitle
import rows.FlixRowItem
import theme.AppDimens as ThemeDimens
import widgets.focusableCard

/**
 * As a (LazyListScope) -> Unit, an instance can be passed wherever lazy list content is expected.
 */
internal class FlixRowContentBuilder(
    private val kind: Int,
    private val items: List<FlixRowItem>,
    private val titles: Map<String, Any>,
    private val query: String,
    private val onOpen: () -> Unit,
    private val onPlay: (Any?) -> Any?,
    private val onInfo: (Any?) -> Any?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        buildRows(scope)
    }

    // Kind 0 lays out titles, any other kind lays out series folders
    private fun buildRows(scope: LazyListScope) {
                when (kind) {
                    // Keys come straight from item.key, and a lazy list needs unique keys, so two
                    // items with the same key would break it. Every item shares the CHANNEL
                    // content type, so composition can be reused across them.
                    0 -> scope.items(
                        count = items.size,
                        key = { n: Int -> items[n].key },
                        contentType = { _: Int -> FlixTile.CHANNEL }
                    ) { idx: Int ->
                        val item: FlixRowItem = items[idx]
                        // A key missing from titles gives null, and the card is then never
                        // focused; a value of another type throws ClassCastException. Focus holds
                        // only when query equals the title's id.
                        val title: FlixTitle? = titles[item.key] as FlixTitle?
                        val focused: Boolean = title != null && query == title.id

                        Box(
                            modifier = Modifier.width(ThemeDimens.cardWidth)
                                .focusableCard(onOpen, focused)
                        ) {
                            // Click and info wrap the same title, which may be null, and differ
                            // only in callback and variant, 2 or 3.
                            FlixItemCard(
                                item = item,
                                title = title,
                                onClick = TitleClickAction(
                                    title,
                                    callback = onPlay,
                                    variant = 2
                                ),
                                onInfo = TitleClickAction(
                                    title,
                                    callback = onInfo,
                                    variant = 3
                                )
                            )
                        }
                    }

                    else -> scope.items(
                        count = items.size,
                        key = { i: Int -> "f${items[i].key}" },
                        contentType = { i: Int -> FlixTile.SERIES }
                    ) { idx: Int ->
                        val item: FlixRowItem = items[idx]
                        // Keys carry an f prefix, so item key 42 becomes f42. The lookup follows
                        // the same null and cast rules, and focus needs query to be series: plus
                        // the folder name, e.g. series:Lost for folder Lost.
                        val folder: SeriesFolder? = titles[item.key] as SeriesFolder?

                        val focused: Boolean = folder != null && query == "series:" + folder.name

                        Box(
                            modifier = Modifier.width(ThemeDimens.cardWidth)
                                .focusableCard(onOpen, focused)
                        ) {
                            // Both actions get the same folder and differ in callback and mode, 6
                            // or 7.
                            FlixItemCard(
                                item = item,
                                episodes = folder,
                                onClick = FlixCallbackLambda(
                                    folder = folder,
                                    callback = onPlay,
                                    mode = 6
                                ),
                                onInfo = FlixCallbackLambda(folder, onInfo, 7)
                            )
                        }
                    }
                }
    }
}
