/*
 * Builds the channel list for a shortcut request, then switches the view model between the channel
 * view and the group view. The playing-group, favourites and category branches pass their channels
 * and EPG state through applyChannels. The recently-played branch keeps history order instead.
 * Each branch reads only the first value of its flows. An empty result stores the request as
 * pending and shows groups; a non-empty one clears it and shows channels.
 */
package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.first

internal suspend fun channelListLoader(request: ShortcutSource, viewModel: PlayerViewModel) {
    val list = if (request == SpecialShortcut.playingGroup) {
        val currentChannel = viewModel.currentChannel.value
        // A missing current channel, or one that resolveChannelId maps to null, yields an empty
        // list.
        val channelId = currentChannel?.let {
            PlayerViewModel.resolveChannelId(it, viewModel.settings.channelMappings.state.value)
        }
        if (channelId == null) {
            // Nothing to resolve: an empty list falls back to the group view
            emptyList()
        } else {
            val epg = PlayerViewModel.resolveEpgState(viewModel, channelId)
            // The resolved channel id is used as the category key, both for EPG state and for
            // observeLiveByCategory.
            PlayerViewModel.applyChannels(
                viewModel,
                viewModel.channelRepository.observeLiveByCategory(channelId).first(), epg.first, epg.second
            )
        }
    } else if (request == SpecialShortcut.recentlyPlayed) {
        val watchHistory = viewModel.watchHistoryRepository.observeHistory(
            type = "LIVE",
            profileId = viewModel.profileRepository.getActiveProfileId()
        ).first()
        // Keeps the first occurrence of each id in history order, capped at six; for example, ids
        // a,b,a,c give a,b,c.
        val distinctChannelIds = watchHistory.map { it.channelId }.distinct().take(6)
        val historyChannels = viewModel.channelRepository.toDomainChannels(distinctChannelIds)
        val filteredChannels = viewModel.channelRepository.removeHiddenChannels(historyChannels)
        val channelsById = filteredChannels.associateBy { it.id }
        // Restores history order; ids with no channel left after hidden filtering are dropped.
        distinctChannelIds.mapNotNull(channelsById::get)
    } else if (request == SpecialShortcut.favourites) {
        val favoriteChannelIds = viewModel.favoriteRepository.observeFavoriteIds(
            profileId = viewModel.profileRepository.getActiveProfileId()
        ).first()
        // Favourites use a fixed EPG key rather than a category id.
        val epg = PlayerViewModel.resolveEpgState(viewModel, "__favourites__")
        PlayerViewModel.applyChannels(
            viewModel,
            viewModel.channelRepository.removeHiddenChannels(
                viewModel.channelRepository.toDomainChannels(favoriteChannelIds.toList())
            ).filter {
                // Only LIVE channels are kept, then sorted by name.
                it.contentType == "LIVE"
            }.sortedBy { it.name }, epg.first, epg.second
        )
    } else if (request is CategoryShortcut) {
        val categoryId = request.category.id
        val epg = PlayerViewModel.resolveEpgState(viewModel, categoryId)
        PlayerViewModel.applyChannels(viewModel, viewModel.channelRepository.observeLiveByCategory(categoryId).first(), epg.first, epg.second)
    } else {
        // Raised for any request that is none of the three special shortcuts and not a
        // CategoryShortcut.
        throw NoWhenBranchMatchedException()
    }
    if (list.isEmpty()) {
        viewModel.pendingRequest.value = request
        viewModel.listMode.value = ListMode.GROUPS
    } else {
        viewModel.pendingRequest.value = null
        viewModel.showChannels(request, list)
        viewModel.listMode.value = ListMode.CHANNELS
    }
}
