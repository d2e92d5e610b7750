/*
 * Hands the playlist import to playlistSync and returns its Result unchanged.
 */
package app.settings.ui

import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.importPlaylist(name: String, url: String): Result<Playlist> =
    playlistSync.importPlaylist(name, url)
