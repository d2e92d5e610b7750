package com.brivetor.streamla.data.repository

import android.net.Uri
import app.prefs.StreamlaPreferences
import app.sync.Idle
import app.sync.PlaylistFetchJob2
import app.sync.PlaylistSyncJob
import app.sync.PlaylistImporter
import app.sync.PlaylistImportTask
import app.sync.DownloadState
import app.sync.ImportState
import app.sync.SyncState
import app.sync.RefreshProgress
import app.sync.Running
import app.sync.SyncType
import app.sync.importPlaylistFromUrl
import com.brivetor.streamla.domain.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The single guard for playlist import and refresh.
 *
 * Every public call goes through [runExclusive], so only ONE flow runs at a
 * time; a concurrent call returns
 * `Result.failure("Another playlist is already being imported…")`.
 *
 * Progress is published through [state].
 */
@Singleton
class PlaylistSync @Inject constructor(
    internal val playlistRepository: PlaylistRepository,
    internal val appPreferences: StreamlaPreferences,
) {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val _state = MutableStateFlow<SyncState>(Idle.INSTANCE)
    val state: MutableStateFlow<SyncState> = _state

    // Identifies the run that currently owns [state].
    internal var importToken: Any? = null

    /** Fetch [url] and import it as a playlist named [title]. */
    suspend fun importPlaylist(
        title: String,
        url: String,
    ): Result<Playlist> = runExclusive(title) { onProgress ->
        PlaylistFetchJob2(this, title, "import", url)({ onProgress(it as RefreshProgress) })
    }

    /** Import the playlist file at [uri] as a playlist named [title]. */
    suspend fun importFromUri(
        title: String,
        uri: Uri,
    ): Result<Playlist> = runExclusive(title) { onProgress ->
        PlaylistSyncJob(this, title, uri)({ onProgress(it as RefreshProgress) })
    }

    /**
     * Re-import an Xtream account's catalog from the panel at [serverUrl].
     * The run is labelled `username@host`.
     */
    suspend fun importXtream(
        serverUrl: String,
        username: String,
        password: String,
    ): Result<Playlist> {
        val sourceId = "$username@${serverUrl.substringAfter("://").substringBefore("/")}"
        return runExclusive(sourceId) { onProgress ->
            // Signs in first, so a rejected or expired account is refused with its reason and leaves no playlist.
            PlaylistImporter({
                onProgress(RefreshProgress(if (it.state == DownloadState.SAVING) ImportState.SAVING else ImportState.DOWNLOADING,
                    insertedChannels = it.current, totalChannels = it.total))
            }, playlistRepository, serverUrl, username, password).run().map { it as Playlist }
        }
    }

    /** Runs [importBlock] unless another import is in progress, publishing
     *  its progress through [state]. Every public entry point funnels here. */
    private suspend fun runExclusive(
        sourceId: String,
        importBlock: suspend ((RefreshProgress) -> Unit) -> Result<Playlist>,
    ): Result<Playlist> {
        // A fresh identity object per call, compared by reference, so a late callback from an
        // earlier run can never match it.
        val token = Any()
        synchronized(this) {
            // The check and the switch to Running sit in one synchronized block, so two callers
            // cannot both see Idle and start.
            if (_state.value is Running) {
                return Result.failure(
                    Exception("Another playlist is already being imported or refreshed."),
                )
            }
            // The token is set before state turns Running, so progress from this run is accepted
            // from its first callback.
            this.importToken = token
            _state.value = Running(
                sourceId,
                SyncType.IMPORT,
                RefreshProgress(ImportState.DOWNLOADING),
            )
        }
        // Running the block in this class's own scope keeps a cancelled caller from cutting the
        // import off halfway; the caller only stops waiting.
        return scope.async {
            // The import task publishes the run's progress and outcome, and clears it after a pause.
            PlaylistImportTask(this@PlaylistSync, importBlock, sourceId, token).run()
        }.await()
    }

}
