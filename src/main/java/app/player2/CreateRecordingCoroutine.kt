package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.Recording
import app.sync.RecordingInsertCoroutine
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

internal suspend fun createRecordingCoroutine(
    viewModel: PlayerViewModel,
    channel: Channel,
    program: EpgProgram?,
) {
    // The start time is now; without a program, the end is one hour (3 600 000 ms) after now.
    viewModel.recordingRepository.let { repo ->
        repo.RecordingInsertCoroutine(Recording(
            channelId = channel.id,
            channelName = channel.name,
            programTitle = program?.title ?: "Manual Recording",
            startTime = System.currentTimeMillis(),
            endTime = program?.endTime ?: (System.currentTimeMillis() + 3_600_000),
        ))
        // The flag is set only after the insert returns; if the insert throws, it stays unchanged.
        viewModel.recordingActive.value = true
    }
}
