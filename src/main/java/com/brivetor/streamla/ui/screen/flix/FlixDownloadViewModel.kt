package com.brivetor.streamla.ui.screen.flix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.download.OfflineDownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.download.DownloadSnapshot
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.QueuedState
import app.download.ThrottledFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FlixDownloadViewModel @Inject constructor(
    val downloadManager: OfflineDownloadManager,
    private val channelRepository: ChannelRepository,
) : ViewModel() {

    /**
     * This has no replay, so a message emitted while nobody collects is lost.
     */
    private val _messages = MutableSharedFlow<String>()

    val downloadStates = downloadManager.downloadsFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    /**
     * Each call wraps a new flow for one media id, so callers should keep the returned instance
     * rather than calling this on every recomposition.
     */
    fun observeDownload(mediaId: String): ThrottledFlow =
        ThrottledFlow(downloadManager.downloadDao.observeDownload(mediaId), downloadManager, 0)

    /**
     * Only these states produce a message. Any other state is ignored on purpose so progress
     * updates do not spam the message stream.
     */
    internal suspend fun emitDownloadMessage(state: DownloadSnapshot, title: String) {
        when (state) {
            is QueuedState -> _messages.emit("Download started: $title")
            is DownloadingState, is DownloadedState -> _messages.emit("Already downloaded or in progress")
            else -> {}
        }
    }

    /**
     * A repository match by tvg id wins over the item itself. The item is only used when it is
     * already a Channel, and the result is null otherwise.
     */
    internal suspend fun resolveChannel(item: CatalogItem): Channel? {
        val id = item.id
        return channelRepository.findByTvgId(id)
            ?: (item as? Channel)
    }

    /** Starts (re-queues) the download of a media id, as the retry path does. */
    fun startDownload(mediaId: String) {
        viewModelScope.launch { app.flix.ui.startDownloadJob(this@FlixDownloadViewModel, mediaId) }
    }

    /** Cancels a download and deletes its file and row. */
    fun cancelDownload(mediaId: String) {
        viewModelScope.launch { downloadManager.deleteDownload(mediaId) }
    }

}
