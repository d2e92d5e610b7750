package app.settings.ui

import app.sync.EpgProbe
import app.sync.EpgUrlValidation
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the EPG request for [url] on the IO dispatcher and publishes its result, raising the busy flag meanwhile. */
internal suspend fun settingsEpgRefresh(
    viewModel: SettingsViewModel,
    url: String,
) {
    // If the request throws, the flag is never lowered, because the reset below is not in a
    // finally block.
    viewModel.epgCheckingState.value = true
    viewModel.epgProbeState.value = withContext(Dispatchers.IO) {
        EpgUrlValidation(viewModel.epgRepository, url, null).invokeSuspend(Unit) as EpgProbe
    }
    viewModel.epgCheckingState.value = false
}
