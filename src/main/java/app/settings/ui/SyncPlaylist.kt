/*
 * Refreshes one playlist by id through playlistRepository, passing an empty callback.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.syncPlaylist(id: Long) {
    playlistRepository.refreshPlaylist(id) {}
}
