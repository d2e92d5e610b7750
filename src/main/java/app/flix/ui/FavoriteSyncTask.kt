/*
 * Runs as a suspending block that builds one ActiveProfileLookup from the profile repository and
 * then calls toggleWatchlistChannel with it for each listed channel id, in list order.
 */
package app.flix.ui

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope

class FavoriteSyncTask(
    private val viewModel: FlixViewModel,
    private val playerHostState: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Built once before the loop, so every call below gets the same value; the scope argument
        // is not read.
        val activeId = ActiveProfileLookup(viewModel.profileRepository)
        for (channelId in playerHostState) {
            viewModel.favoriteRepository.toggleWatchlistChannel(activeId, channelId)
        }
    }
}
