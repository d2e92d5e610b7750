/*
 * Refreshes the sync screen's Compose state. When disconnected, it clears the playlists and EPG
 * sources. Otherwise it loads the backup payload on the IO dispatcher and publishes both parts of
 * that payload.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// ── Derived sync state ────────────────────────────────────────────────────────

suspend fun refreshSyncState(
    connected: Boolean,
    isLoading: MutableState<Boolean>,
    serverPlaylists: MutableState<List<File>>,
    epgSources: MutableState<Map<String, Long>>,
    syncDir: File,
    context: Context,
    builtInEpgSources: Set<String>
) {
    // Set before the early return, so both paths show loading and end with it false.
    isLoading.value = true
    if (!connected) {
        serverPlaylists.value = emptyList(); epgSources.value = emptyMap(); isLoading.value = false
        return
    }
    // The file reads run off the caller's dispatcher, and the state writes below happen after
    // withContext returns.
    val payload = withContext(Dispatchers.IO) {
        loadJsonBackupPayload(
            syncDir = syncDir,
            context = context,
            builtInEpgSources = builtInEpgSources
        )
    }
    serverPlaylists.value = payload.first
    epgSources.value = payload.second
    isLoading.value = false
}
