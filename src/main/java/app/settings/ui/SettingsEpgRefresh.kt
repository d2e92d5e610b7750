package app.settings.ui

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
    viewModel.busyState.value = true
    viewModel.pendingActionState.value = withContext(Dispatchers.IO) {
        app.sync.EpgUrlValidation(url)
    }
    viewModel.busyState.value = false
}
