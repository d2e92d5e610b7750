/*
 * Looks up the active profile from the profile repository, then calls toggleWatchlistChannel for
 * that profile and this channel's id, in that order.
 */
package app.player2

import com.brivetor.streamla.domain.model.Channel
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

class FavoriteStatusLoader(
    private val viewModel: PlayerViewModel,
    private val channel: Channel,
) {
    suspend fun run() {
        val profileId = ActiveProfileLookup(viewModel.profileRepository)
        viewModel.favoriteRepository.toggleWatchlistChannel(profileId, channel.id)
    }
}
