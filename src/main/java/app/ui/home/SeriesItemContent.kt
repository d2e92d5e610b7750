/*
 * Adapts a series row item to SeriesCard, forwarding the item, both click handlers and the title.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import app.flix.ui.SeriesFolder
import app.media.remote.MediaDetails
import app.media.remote.MediaSummary
import components.SeriesCard

/**
 * A series card of the Flix rows: the series' [SeriesCard] with [title] as its details line. A click
 * runs [onClick], a long press [onSecondaryClick]; while the series isn't downloaded, "Download" runs
 * [onAction].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ChannelOrProfileItemContent(
    item: SeriesFolder,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    title: String?,
    isDownloaded: Boolean,
    summary: MediaSummary?,
    details: MediaDetails?,
    onAction: () -> Unit,
) {
    // Download is offered only while isDownloaded is false; the remaining SeriesCard arguments are
    // fixed at false and null.
    SeriesCard(item, onClick, onSecondaryClick, title, !isDownloaded, false, null, null, onAction)
}
