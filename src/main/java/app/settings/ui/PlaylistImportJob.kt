package app.settings.ui

import android.net.Uri
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class PlaylistImportJob(
    private val viewModel: SettingsViewModel,
    private val playlistName: String,
    private val uri: Uri,
) {
    /**
     * Returns whatever the playlist sync import yields for this name and content URI.
     */
    suspend operator fun invoke() =
        viewModel.playlistSync.importFromUri(playlistName, uri)
}
