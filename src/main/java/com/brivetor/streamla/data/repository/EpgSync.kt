package com.brivetor.streamla.data.repository

import app.prefs.StreamlaPreferences
import app.sync.EpgCountJob
import app.sync.EpgFetchJob
import app.sync.Progress
import app.sync.Stopped
import com.brivetor.streamla.data.db.dao.PlaylistDao
import com.brivetor.streamla.worker.WorkScheduler
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Only one sync runs at a time; the token marks which sync may update the state.
@Singleton
class EpgSync @Inject constructor(
    val epgRepository: EpgRepository,
    private val appPreferences: StreamlaPreferences,
    private val playlistDao: PlaylistDao,
    val workScheduler: WorkScheduler
) {
    /**
     * SupervisorJob keeps one failed sync from cancelling the scope, so later syncs can still
     * launch on it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val state = MutableStateFlow<Any>(Stopped.INSTANCE)
    val statusFlow: StateFlow<Any> = state.asStateFlow()
    /**
     * Identity of the sync allowed to write state; a sync whose token no longer matches drops its
     * updates.
     */
    var activeToken: Any? = null

    /** Health check + conditional sync. */
    suspend fun checkAndRefreshIfNeeded() {
        // Self-heal: app-default EPG unset but a playlist has one → adopt it.
        if ((appPreferences.epgUrlState.value as String?).isNullOrBlank()) {
            playlistDao.getAllOnce().firstOrNull { !it.epgUrl.isNullOrBlank() }?.epgUrl
                ?.let { appPreferences.setEpgUrl(it) }
        }
        // Rechecked after the self-heal because it may still have found no playlist URL.
        if ((appPreferences.epgUrlState.value as String?).isNullOrBlank()) return
        // A failed count maps to -1, so only a confirmed empty programme table triggers a sync.
        val count = runCatching {
            withContext(Dispatchers.IO) {
                EpgCountJob(epgRepository).execute()
            }
        }.getOrDefault(-1)
        if (count == 0) startManualSync()
    }

    /**
     * Starts a manual sync if no sync is currently in progress.
     * Returns true if started, false if a sync was already running.
     */
    fun startManualSync(): Boolean {
        // The URL is captured before launch, so a later settings change does not alter a running
        // sync.
        val url = (appPreferences.epgUrlState.value as String?)?.takeIf { it.isNotBlank() } ?: return false
        val myToken = Any()
        // The check and the switch to Progress share one lock, so two callers cannot both pass the
        // check.
        synchronized(this) {
            if (state.value is Progress) return false
            activeToken = myToken
            // Total -1 marks the size as unknown; EpgFetchJob reports the outcome, not a fraction.
            state.value = Progress("TV Guide", 0, -1)
        }
        // The download, its outcome and the reset after it run as the sync's fetch job.
        scope.launch { EpgFetchJob(this@EpgSync, url, myToken).fetch() }
        return true
    }
}
