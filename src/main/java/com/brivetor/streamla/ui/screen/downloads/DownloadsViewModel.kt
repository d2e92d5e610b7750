/*
 * Exposes the offline download list, the download preferences and the storage used to the
 * downloads screen, and forwards user actions to the download manager and preferences. The
 * download list is shared through stateIn with an empty list as its first value. The byte count is
 * a one-shot snapshot: construction, and each resetDownloadPath call, launch getTotalBytes again.
 * Deleting an item only launches the manager's deleteDownload and does not refresh usedBytes.
 */
package com.brivetor.streamla.ui.screen.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.download.OfflineDownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadsViewModel @Inject constructor(
    val downloadManager: OfflineDownloadManager,
    val appPreferences: StreamlaPreferences,
) : ViewModel() {

    /**
     * Collection keeps running for 5 seconds after the last subscriber leaves, so a quick
     * configuration change reuses the same upstream instead of restarting it.
     */
    val downloads = downloadManager.downloads
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val downloadOnWifi: StateFlow<Boolean> = appPreferences.downloadWifiOnly
    val storageQuota: StateFlow<String?> = appPreferences.downloadLocation

    /**
     * Stays 0 until the getTotalBytes call launched by fetchDownloadSize returns; within this
     * class only that method sets it.
     */
    val _usedBytes = MutableStateFlow(0L)
    val usedBytes: StateFlow<Long> = _usedBytes.asStateFlow()

    val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    init {
        fetchDownloadSize()
        fetchFirstPath()
    }

    fun fetchFirstPath() {
        viewModelScope.launch {
            // The returned path is discarded, so this call only has whatever effect
            // getDownloadDirectory itself has.
            downloadManager.getDownloadDirectory()
        }
    }

    /** Whether downloads wait for Wi-Fi. */
    fun setDownloadWifiOnly(wifiOnly: Boolean) {
        // Both the stored key and the in-memory state are written, so observers see the new value
        // at once and it is still there after a restart.
        appPreferences.prefs.edit().putBoolean("download_wifi_only", wifiOnly).apply()
        appPreferences.downloadWifiOnlyState.value = wifiOnly
    }

    /** Drops the chosen download folder, so downloads go to the default one again. */
    fun resetDownloadPath() {
        // The location is cleared before the two refreshes are launched, so they run after the
        // stored folder is gone.
        appPreferences.setDownloadLocation(null)
        fetchFirstPath()
        fetchDownloadSize()
    }

    /** Cancels or deletes a download: its work, file and row. */
    fun delete(item: DownloadEntity) {
        viewModelScope.launch { downloadManager.deleteDownload(item.mediaId) }
    }

    fun fetchDownloadSize() {
        viewModelScope.launch {
            _usedBytes.value = downloadManager.getTotalBytes()
        }
    }
}
