package com.brivetor.streamla.data.repository

import app.prefs.StreamlaPreferences
import app.sync.LoadingState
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
    private val epgRepository: EpgRepository,
    private val appPreferences: StreamlaPreferences,
    private val playlistDao: PlaylistDao,
    private val workScheduler: WorkScheduler
) {
    /**
     * SupervisorJob keeps one failed sync from cancelling the scope, so later syncs can still
     * launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val state = MutableStateFlow<LoadingState>(LoadingState.Stopped)
    val statusFlow: StateFlow<LoadingState> = state.asStateFlow()
    /**
     * Identity of the sync allowed to write state; a sync whose token no longer matches drops its
     * updates.
     */
    private var activeToken: Any? = null

    /** Health check + conditional sync. */
    suspend fun checkAndRefreshIfNeeded() {
        // Self-heal: app-default EPG unset but a playlist has one → adopt it.
        if (appPreferences.epgUrlState.value.isNullOrBlank()) {
            playlistDao.getAllOnce().firstOrNull { !it.epgUrl.isNullOrBlank() }?.epgUrl
                ?.let { appPreferences.setEpgUrl(it) }
        }
        // Rechecked after the self-heal because it may still have found no playlist URL.
        if (appPreferences.epgUrlState.value.isNullOrBlank()) return
        // A failed count maps to -1, so only a confirmed empty programme table triggers a sync.
        val count = runCatching {
            withContext(Dispatchers.IO) {
                epgRepository.countProgrammes()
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
        val url = appPreferences.epgUrlState.value?.takeIf { it.isNotBlank() } ?: return false
        val myToken = Any()
        // The check and the switch to Progress share one lock, so two callers cannot both pass the
        // check.
        synchronized(this) {
            if (state.value is LoadingState.Progress) return false
            activeToken = myToken
            // Total -1 marks the size as unknown until the repository reports progress.
            state.value = LoadingState.Progress(0L, -1L, 0)
        }
        scope.launch {
            try {
                epgRepository.sync(url) { current, total, phase ->
                    if (activeToken === myToken) {
                        state.value = LoadingState.Progress(current.toLong(), total.toLong(), phase)
                    }
                }
                if (activeToken === myToken) {
                    state.value = LoadingState.Completed
                    // Completed stays visible for one second before falling back to Stopped.
                    kotlinx.coroutines.delay(1000)
                    state.value = LoadingState.Stopped
                    activeToken = null
                }
            } catch (e: Exception) {
                if (activeToken === myToken) {
                    // A blank-free fallback message is used when the exception has none.
                    state.value = LoadingState.Failed(e.message ?: "Sync failed")
                    activeToken = null
                }
            }
        }
        return true
    }
}
