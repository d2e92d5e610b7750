package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/**
 * Looks up the episode that follows a series channel.
 */
private suspend fun loadNextEpisode(
    viewModel: PlayerViewModel,
    ch: Channel?
): NextEpisode? {
    val channel = ch ?: return null
    // Only series channels have a next episode; every other content type returns null.
    if (channel.contentType != "SERIES") return null
    val state = viewModel.profileRepository(channel) ?: return null
    // The current channel id is kept so the result can be matched to the channel it was looked up
    // for.
    return NextEpisode(
        currentChannelId = channel.id,
        nextChannel = state.first,
        nextLabel = state.second
    )
}
