/*
 * Resolves the next episode for a series channel, pairing its id with the next channel and label.
 */
package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.first

/**
 * Looks up the episode that follows a series channel.
 */
internal suspend fun loadNextEpisode(
    viewModel: PlayerViewModel,
    ch: Channel?
): NextEpisode? {
    val channel = ch ?: return null
    if (channel.contentType != "SERIES") return null
    // Only the category flow's first emission is used; null from findNextEpisode passes through.
    val state = findNextEpisode(viewModel.channelRepository.observeChannelsInCategory(channel.groupTitle).first(), channel) ?: return null
    return NextEpisode(
        channel.id,
        state.first,
        state.second
    )
}
