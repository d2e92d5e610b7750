/*
 * Draws a watch-history entry in one of two layouts chosen by kind, passing the same entry,
 * callbacks and modifier to either one.
 */
package app.flix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.history.WatchHistoryCard
import app.ui.home.WatchHistoryItem
import com.brivetor.streamla.domain.model.WatchHistory

internal class HistoryCardContent(
    private val kind: Int,
    private val history: WatchHistory,
    private val onPlay: () -> Unit,
    private val onDetails: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    fun Content() {
        // Only kind 0 uses WatchHistoryCard, and every other value falls to WatchHistoryItem.
        when (this.kind) {
            0 -> WatchHistoryCard(this.history, this.onPlay, this.onDetails, this.modifier)
            else -> WatchHistoryItem(this.history, this.onPlay, this.onDetails, this.modifier)
        }
    }
}
