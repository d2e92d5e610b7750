/*
 * Refreshes the remote playlists in one background run. It reads the playlist list once and keeps
 * those with source type URL or XTREAM; on retried attempts it also drops any updated within the
 * last 30 minutes. Each remaining playlist goes through PlaylistUpdateJob in turn. Only when none
 * fail is the refresh time written to preferences and to the observable state. Errors lead to a
 * retry while runAttemptCount is below MAX_RETRIES.
 */
package com.brivetor.streamla.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.prefs.StreamlaPreferences
import app.sync.PlaylistUpdateJob
import com.brivetor.streamla.data.repository.PlaylistRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

@HiltWorker
class PlaylistRefreshWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
    private val appPreferences: StreamlaPreferences,
) : CoroutineWorker(context, params) {

    companion object {
        const val WORK_NAME = "playlist_refresh"
        private const val MAX_RETRIES = 3
        /**
         * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        private const val RECENTLY_REFRESHED_MS = 30L * 60 * 1000
    }

    override suspend fun doWork(): Result {
        return try {
            val now = System.currentTimeMillis()
            val playlists = withContext(Dispatchers.IO) {
                playlistRepository.getAll().first()
            }
            // Only remote sources are refreshed; on retries, recently updated ones are skipped.
            val remoteSubscriptions = playlists.filter {
                it.sourceType == "URL" || it.sourceType == "XTREAM"
            }
            val toRefresh = remoteSubscriptions.filter { playlist ->
                val recentlySynced = now - playlist.lastUpdated <= RECENTLY_REFRESHED_MS
                // On the first attempt (runAttemptCount 0) every remote playlist is refreshed. On
                // a retry, one updated 10 minutes earlier (600,000 ms) falls within the window and
                // is skipped.
                runAttemptCount == 0 || !recentlySynced
            }
            var hadError = false
            for (playlist in toRefresh) {
                // A failed playlist only sets the flag, so the loop still tries the remaining
                // ones.
                val result = PlaylistUpdateJob(playlistRepository, playlist.id) { }.run()
                if (result.isFailure) hadError = true
            }
            if (!hadError) {
                val currentTimeMillis = System.currentTimeMillis()
                appPreferences.prefs.edit().putLong("last_playlist_refresh", currentTimeMillis).apply()
                appPreferences.lastPlaylistRefreshState.value = currentTimeMillis
            }
            // With MAX_RETRIES at 3, attempts 0 to 2 retry on error, and attempt 3 reports success
            // even if some playlists failed.
            if (hadError && runAttemptCount < MAX_RETRIES) {
                Result.retry()
            } else {
                Result.success()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("StreamLA", "Playlist refresh failed: ${e.message}")
            // Unexpected exceptions follow the same cap and end in success once the retries are
            // used up.
            if (runAttemptCount < MAX_RETRIES) Result.retry() else Result.success()
        }
    }
}
