/*
 * Turns the interval preferences into WorkManager unique work: the guide and playlist refreshes
 * become periodic requests named by their workers' WORK_NAME, the catch-up purge becomes a daily
 * request, and the sync calls enqueue one-time requests. All requests share one network
 * constraint, and every enqueue goes through WorkManager.getInstance on the application context.
 * The existing-work policy decides what a repeated call does: KEEP leaves a scheduled request
 * untouched, UPDATE changes it in place, and CANCEL_AND_REENQUEUE replaces it and restarts its
 * period. An interval of zero or less cancels the matching periodic work instead of scheduling it.
 */
package com.brivetor.streamla.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.prefs.StreamlaPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Schedules the background work: the guide and playlist refreshes at the intervals the
 * preferences hold (in minutes; 0 means manual only), the daily catch-up purge, and one-off runs.
 */
@Singleton
class WorkScheduler @Inject constructor(
    @ApplicationContext val context: Context,
    private val appPreferences: StreamlaPreferences,
) {

    companion object {
        /**
         * Unique name of the daily purge; it differs from EpgRefreshWorker.WORK_NAME, so the purge
         * and the guide refresh are two separate schedules of the same worker class.
         */
        const val CATCHUP_PURGE_WORK_NAME = "catchup_purge"
    }

    /** Every run fetches from a remote source, so it waits for a connection. */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /** Keeps a scheduled guide refresh as it is, so an app start does not restart its period. */
    fun scheduleEpgRefresh() = enqueueEpgRefresh(ExistingPeriodicWorkPolicy.KEEP)

    /** Replaces the scheduled guide refresh, so a changed interval takes effect. */
    fun reschedule() = enqueueEpgRefresh(ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)

    /**
     * Once a day drops programmes older than the 24-hour catch-up window; the guide refresh
     * worker purges them before it fetches.
     */
    fun scheduleCatchupPurge() {
        val request = PeriodicWorkRequest.Builder(EpgRefreshWorker::class.java, 1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(CATCHUP_PURGE_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /** Schedules the playlist refresh at the playlist interval, updating one already scheduled. */
    fun scheduleSync() = enqueuePeriodic(
        PlaylistRefreshWorker.WORK_NAME,
        PlaylistRefreshWorker::class.java,
        (appPreferences.playlistUpdateInterval.value as Number).toInt(),
        ExistingPeriodicWorkPolicy.UPDATE,
    )

    /** Refreshes the remote playlists once, now; a second request with the same id is ignored while queued. */
    fun syncPlaylist(playlistId: String) =
        enqueueNow("playlist_sync_$playlistId", PlaylistRefreshWorker::class.java)

    /** Refreshes the guide once, now. */
    fun syncGuideNow() = enqueueNow("epg_refresh_now", EpgRefreshWorker::class.java)

    /**
     * Reads the guide interval at each call, so reschedule picks up a value saved just before it.
     * The cast throws if the preference holds something other than a number, and toInt drops any
     * fraction, so 30.9 becomes 30.
     */
    private fun enqueueEpgRefresh(policy: ExistingPeriodicWorkPolicy) = enqueuePeriodic(
        EpgRefreshWorker.WORK_NAME,
        EpgRefreshWorker::class.java,
        (appPreferences.epgUpdateInterval.value as Number).toInt(),
        policy,
    )

    /** An interval of 0 or less (manual) cancels the periodic work instead. */
    private fun enqueuePeriodic(
        name: String,
        workerClass: Class<out ListenableWorker>,
        intervalMinutes: Int,
        policy: ExistingPeriodicWorkPolicy,
    ) {
        val workManager = WorkManager.getInstance(context)
        if (intervalMinutes <= 0) {
            workManager.cancelUniqueWork(name)
            return
        }
        // WorkManager raises an interval below its 15-minute minimum to that minimum, so a
        // preference of 5 still runs every 15 minutes.
        val request = PeriodicWorkRequest.Builder(workerClass, intervalMinutes.toLong(), TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniquePeriodicWork(name, policy, request)
    }

    /**
     * Requests carry no input data, so in syncPlaylist the id only makes the unique name distinct
     * per playlist.
     */
    private fun enqueueNow(name: String, workerClass: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .build()
        // KEEP ignores the request while unfinished work of the same name exists; once that work
        // has finished, the next call enqueues a new run.
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request)
    }
}
