/*
 * Records a fully watched history entry for a catalog item. A coroutine in the view model's scope
 * finds the channel whose tvg id equals the item id. It copies the channel's name, logo, stream
 * URL and content type into a WatchHistory with progress 1 and no program title, then inserts it.
 */
package app.flix.ui

import androidx.lifecycle.viewModelScope
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.launch

fun RecordWatchHistory(viewModel: FlixViewModel, item: CatalogItem) {
    viewModel.viewModelScope.launch {
        // If no channel matches, the coroutine ends here and nothing is written.
        val channel = viewModel.channelRepository.findByTvgId(item.id) ?: return@launch
        val profileId = ActiveProfileLookup(viewModel.profileRepository)
        val history = WatchHistory(
            profileId = profileId,
            channelId = channel.id,
            channelName = channel.name,
            programTitle = null,
            logoUrl = channel.logoUrl,
            streamUrl = channel.streamUrl,
            progress = 1f,
            contentType = channel.contentType
        )
        viewModel.watchHistoryRepository.insertEntry(history)
    }
}
