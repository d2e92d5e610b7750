package app.flix.ui

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.launch

fun RecordWatchHistory(viewModel: FlixViewModel, item: CatalogItem) {
    // Runs in the view model scope, so the lookup and insert are cancelled if the view model is
    // cleared first.
    viewModel.viewModelScope.launch {
        // Items with no channel matching their id are dropped silently, so nothing is recorded for
        // them.
        val channel = viewModel.channelRepository.findByTvgId(item.id) ?: return@launch
        val profileId = viewModel.profileRepository.getActiveProfileId()
        val history = WatchHistory(
            profileId = profileId,
            channelId = channel.id,
            channelName = channel.name,
            groupTitle = null,
            logoUrl = channel.logoUrl,
            streamUrl = channel.streamUrl,
            positionPct = 1f,
            contentType = channel.contentType
        )
        viewModel.watchHistoryRepository.addWatchHistory(history)
    }
}
