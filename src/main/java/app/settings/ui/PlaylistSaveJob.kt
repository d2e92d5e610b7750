/*
 * A deferred call that passes the three stored strings, in order, to playlistSync.importXtream and
 * returns its result when invoked.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class PlaylistSaveJob(
    private val viewModel: SettingsViewModel,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
) {
    suspend operator fun invoke() =
        viewModel.playlistSync.importXtream(firstArg, secondArg, thirdArg)
}
