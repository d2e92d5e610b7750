/*
 * Runs the import block and turns a thrown exception into a failed Result, so both outcomes go
 * through one fold into backupState. A failure shows the exception message, or "Import failed" if
 * it has none.
 */
package app.settings.ui

import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class ImportPlaylistJob(
    private val importBlock: suspend () -> Result<Playlist>,
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        val playlist = try {
            importBlock()
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        // With 120 channels and EPG sync in Progress, this gives "Imported 120 channels.
        // Downloading the TV guide…"; without it, only "Imported 120 channels".
        viewModel.backupState.value = playlist.fold(
            onSuccess = { imported ->
                val channelCount = imported.channelCount
                val message =
                    if (viewModel.epgSync.statusFlow.value is app.sync.Progress) {
                        "Imported $channelCount channels. Downloading the TV guide…"
                    } else {
                        "Imported $channelCount channels"
                    }
                SuccessState(message)
            },
            onFailure = { error -> ErrorState(error.message ?: "Import failed") },
        )
    }
}
