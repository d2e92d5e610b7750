package app.sync

import android.util.Log
import com.brivetor.streamla.data.repository.EpgSync
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Downloads the guide for [playlistId]. The token check keeps a download that has been
 * replaced from resetting the state of the one that replaced it.
 */
class EpgFetchJob(
    private val sync: EpgSync,
    private val playlistId: String,
    private val token: Any,
) {

    suspend fun fetch() {
        try {
            // Thrown errors other than cancellation become a failed Result, so both paths set the state below.
            runCatching {
                sync.epgRepository.importGuide(playlistId) { sync.resolveGuideUrl() }
            }
                .getOrElse {
                    if (it is CancellationException) throw it
                    Result.failure(it)
                }
                .onSuccess { programmes ->
                    sync.workScheduler.schedule()
                    sync.state.value = EpgSyncState.Success(programmes)
                }
                .onFailure { error ->
                    Log.w("AlgoPlay.EpgSync", "Guide fetch failed: ${error.message}")
                    sync.state.value = EpgSyncState.Failure(
                        error.message ?: "The guide could not be downloaded.",
                    )
                }

            // Keep the result visible for a while, longer for a failure, before resetting.
            val pause = if (sync.state.value is EpgSyncState.Failure) 8_000L else 4_000L
            // Cancellation during this wait still runs the finally block.
            delay(pause)
        } finally {
            // The token check and state write happen under the sync lock, so a newer sync cannot
            // take over between them.
            synchronized(sync) {
                if (sync.activeToken === token) {
                    // Still Loading means importGuide never finished, usually through
                    // cancellation, so a failure is shown and cleared 8 seconds later.
                    if (sync.state.value is EpgSyncState.Loading) {
                        sync.state.value = EpgSyncState.Failure(
                            "The guide download stopped unexpectedly.",
                        )
                        // Launched in the sync's own scope so the reset still runs after this
                        // coroutine is cancelled.
                        sync.scope.launch { EpgResetJob(sync, token).reset() }
                    } else {
                        sync.state.value = EpgSyncState.Stopped
                    }
                }
            }
        }
    }

}
