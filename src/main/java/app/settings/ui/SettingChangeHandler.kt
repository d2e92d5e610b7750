/*
 * Routes each value from the settings screen to where it is stored. Most branches write a
 * SharedPreferences key and then copy the value into a matching state holder so the UI updates.
 * Some also reschedule background work or start a coroutine. invoke is the only entry point: it
 * casts the value and passes it to one private helper per value type, and each helper switches on
 * mode again.
 */
package app.settings.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * One handler type serves several settings, and mode picks the one. Modes 0–1, 26 and 29 take a
 * number, 2–3, 17–18 and 23–25 a Boolean, 4–6 a picked Uri, 16 a folder name, and any other mode a
 * restore progress Float. Passing a value of the wrong type makes the cast in invoke throw.
 */
class SettingChangeHandler(
    private val viewModel: SettingsViewModel,
    private val mode: Int
) : (Any?) -> Unit {

    // Int settings
    private fun setIntValue(newValue: Int) {
        when (mode) {
            // 0
            0 -> {
                val appPrefs = viewModel.epgRepository.appPreferences
                // Clamped to ±720 minutes before both the saved key and the state see it, so 800
                // becomes 720 and -900 becomes -720.
                val offset = newValue.coerceIn(-720, 720)
                appPrefs.prefs.edit().putInt("epg_offset_minutes", offset).apply()
                appPrefs.epgOffsetMinutesState.value = offset

                // Launched only after the preference and the state hold the clamped value; this
                // function returns without waiting for the update.
                viewModel.epgRepository.scope.launch {
                    app.sync.EpgOffsetUpdater(viewModel.epgRepository).update()
                }
            }
            // 1
            1 -> {
                viewModel.appPreferences.setEpgUpdateInterval(newValue)
                // Rescheduling happens after the new interval has been stored.
                viewModel.workScheduler.reschedule()
            }
            // 26: screensaver delay in minutes
            26 -> {
                viewModel.appPreferences.prefs.edit().putInt("screensaver_timeout_minutes", newValue).apply()
                viewModel.appPreferences.screensaverTimeoutMinutesState.value = newValue
            }
            // 29: playlist refresh interval in minutes, 0 for manual
            else -> {
                // Only mode 29 reaches this else, because invoke sends just 0, 1, 26 and 29 to
                // this helper.
                viewModel.appPreferences.prefs.edit().putInt("playlist_update_interval", newValue).apply()
                viewModel.appPreferences.playlistUpdateIntervalState.value = newValue
                viewModel.workScheduler.scheduleSync()
            }
        }
    }

    // Boolean toggles
    private fun setBooleanValue(newValue: Boolean) {
        when (mode) {
            // 2
            2 -> viewModel.appPreferences.setHideAllChannels(newValue)
            // 3
            3 -> viewModel.appPreferences.setShowHiddenLiveTv(newValue)
            else -> {
                // invoke sends only 17, 18, 23, 24 and 25 to this branch, so the fallback key
                // belongs to mode 25.
                val (key, state) = when (mode) {
                    17 -> "show_hidden_movies" to viewModel.appPreferences.showHiddenMoviesState
                    18 -> "show_hidden_series" to viewModel.appPreferences.showHiddenSeriesState
                    23 -> "resume_last_channel" to viewModel.appPreferences.resumeLastChannelState
                    24 -> "autoplay_next_enabled" to viewModel.appPreferences.autoplayNextEnabledState
                    else -> "burn_in_protection_enabled" to viewModel.appPreferences.burnInProtectionEnabledState
                }
                // apply writes to disk asynchronously, and the state is set right after, so the UI
                // does not wait on storage.
                viewModel.appPreferences.prefs.edit().putBoolean(key, newValue).apply()
                state.value = newValue
            }
        }
    }

    // The folder Live TV opens on; null clears it
    private fun setStartupFolder(folder: String?) {
        // With a null folder, putString removes the key, and the state becomes null.
        viewModel.appPreferences.prefs.edit().putString("startup_category", folder).apply()
        viewModel.appPreferences.startupCategoryState.value = folder
    }

    // Picked file results
    private fun handleUri(uri: Uri?) {
        // A null Uri does nothing in every branch, because each one runs only inside ?.let.
        when (mode) {
            // 4
            4 -> uri?.let {
                viewModel.launchWithProgress("Creating backup…") {
                    viewModel.restoreBackup(it)
                }
            }
            // 5
            5 -> uri?.let {
                viewModel.launchWithProgress("Reading backup…") {
                    RestoreBackupFromUriJob(viewModel, it)()
                }
            }
            // 6
            else -> uri?.let {
                viewModel.viewModelScope.launch {
                    viewModel.importEpgData(it)
                }
            }
        }
    }

    // Float values
    private fun handleError(error: Float?) {
        // Stores the Float as given, including null, in restoreProgressState.
        viewModel.restoreProgressState.value = error
    }

    override fun invoke(value: Any?) {
        when (mode) {
            // Any Number is accepted and truncated by toInt, so 2.9 becomes 2.
            0, 1, 26, 29 -> setIntValue((value as Number).toInt())
            2, 3, 17, 18, 23, 24, 25 -> setBooleanValue(value as Boolean)
            16 -> setStartupFolder(value as String?)
            4, 5, 6 -> handleUri(value as Uri?)
            else -> handleError(value as Float?)
        }
    }
}
