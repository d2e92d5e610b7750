package app.settings.ui

import app.sync.FailureMessage
import app.sync.Finished
import app.sync.Progress
import com.brivetor.streamla.data.repository.EpgSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The guide download as the settings show it: how far it has got (0 to 1), what it is doing,
 * whether it still runs and why it failed.
 */
class GuideSyncProgress(
    val progress: Float,
    val message: String?,
    val isRunning: Boolean,
    val error: String?,
)

/**
 * [EpgSync.statusFlow] as [GuideSyncProgress]: a download in progress (a total of -1 is unknown),
 * its programme count when it finished, its message when it failed; nothing once it is reset.
 */
val EpgSync.progressFlow: Flow<GuideSyncProgress>
    get() = statusFlow.map { state ->
        when (state) {
            is Progress -> GuideSyncProgress(
                if (state.total > 0) state.imported.toFloat() / state.total else 0f,
                "Downloading the ${state.phase}…",
                true,
                null,
            )
            is Finished -> GuideSyncProgress(1f, "Guide downloaded: ${state.programmes} programmes", false, null)
            is FailureMessage -> GuideSyncProgress(0f, null, false, state.message)
            else -> GuideSyncProgress(0f, null, false, null)
        }
    }
