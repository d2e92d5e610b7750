package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.Recording
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

private suspend fun createRecordingCoroutine(
    viewModel: PlayerViewModel,
    channel: Channel,
    program: EpgProgram?,
) {
    // The start time is now; without a program, the end is one hour (3 600 000 ms) after now.
    viewModel.recordingRepository.let { repo ->
        repo.insertRecording(Recording(
            channelId = channel.id,
            channelName = channel.name,
            programTitle = program?.title ?: "Manual Recording",
            scheduledStart = System.currentTimeMillis(),
            scheduledEnd = program?.endTime ?: (System.currentTimeMillis() + 3_600_000),
        ))
        // The flag is set only after the insert returns; if the insert throws, it stays unchanged.
        viewModel.recordingStarted.value = true
    }
}
