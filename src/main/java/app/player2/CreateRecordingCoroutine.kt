/*
 * Starts a recording of the channel from the player and suspends until that recording ends. It
 * inserts a Recording row, enqueues RecordingWorker with the returned id and sets recordingActive.
 * It then waits until either the flag is cleared or the row leaves SCHEDULED/RECORDING status.
 */
package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.Recording
import com.brivetor.streamla.domain.model.RecordingStatus
import com.brivetor.streamla.worker.RecordingWorker
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.sync.RecordingInsertCoroutine
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

internal suspend fun createRecordingCoroutine(
    viewModel: PlayerViewModel,
    channel: Channel,
    program: EpgProgram?,
) {
    // With no program, the title falls back to "Manual Recording" and the end time is one hour
    // (3,600,000 ms) from now.
    viewModel.recordingRepository.let { repo ->
        val id = repo.RecordingInsertCoroutine(Recording(
            channelId = channel.id,
            channelName = channel.name,
            programTitle = program?.title ?: "Manual Recording",
            startTime = System.currentTimeMillis(),
            endTime = program?.endTime ?: (System.currentTimeMillis() + 3_600_000),
        ))
        // The recorder fetches the channel's stream into a file from now until the end.
        val context = viewModel.playerManager.context
        // The worker gets the id from the insert, so the row it updates is the same row that is
        // watched below.
        RecordingWorker.enqueue(context, id, channel.streamUrl, System.currentTimeMillis())
        viewModel.recordingActive.value = true
        // The overlay's Stop (PlayerAction) clears the flag: that ends the recording. One that
        // ends by itself clears the flag.
        val ended = repo.recordingDao.getAll().map { rows ->
            rows.none { it.id == id && (it.status == RecordingStatus.SCHEDULED.name || it.status == RecordingStatus.RECORDING.name) }
        }
        // combine emits only after both flows have emitted, and first suspends until either
        // condition holds.
        combine(viewModel.recordingActive, ended) { active, done -> !active || done }.first { it }
        // If the flag is still true, the row ended by itself and only the flag is reset. If the
        // flag is false, it was cleared from outside, so the worker for this id is stopped.
        if (viewModel.recordingActive.value) viewModel.recordingActive.value = false else RecordingWorker.stop(context, id)
    }
}
