/*
 * Runs EpgCountJob on Dispatchers.Default and writes its result to epgCountState, suspending the
 * caller until the count returns.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.loadEpgState() {
    epgCountState.value = withContext(Dispatchers.Default) { app.sync.EpgCountJob(epgRepository).execute() }
}
