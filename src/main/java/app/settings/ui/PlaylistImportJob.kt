package app.settings.ui

import android.net.Uri
import com.brivetor.streamla.ui.screen.settings.PlaylistActionResult
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class PlaylistImportJob(
    private val viewModel: SettingsViewModel,
    private val playlistName: String,
    private val uri: Uri,
) : suspend () -> PlaylistActionResult {
    /**
     * Imports the playlist file at the content URI under this name; the outcome becomes the
     * action's success or failure message.
     */
    override suspend operator fun invoke(): PlaylistActionResult =
        viewModel.playlistSync.importFromUri(playlistName, uri).fold(
            onSuccess = { PlaylistActionResult.Success("Imported ${it.channelCount} channels") },
            onFailure = { PlaylistActionResult.Failure(it.message ?: "Import failed") },
        )
}
