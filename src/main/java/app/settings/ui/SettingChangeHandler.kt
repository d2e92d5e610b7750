package app.settings.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * One handler type serves several settings, and mode picks the one. Modes 0–1 take a number, 2–3 a
 * Boolean, 4–6 a picked Uri, and any other mode an error Float. Passing a value of the wrong type
 * makes the cast in invoke throw.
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
                // The offset is clamped to ±720 minutes, so 900 is stored as 720 and -1000 as
                // -720.
                val offset = newValue.coerceIn(-720, 720)
                appPrefs.prefs.edit().putInt("epg_offset_minutes", offset).apply()
                // The value is both persisted and pushed to the state, so observers see it at once
                // without reading prefs again.
                appPrefs.epgOffsetMinutesState.value = offset

                viewModel.epgRepository.scope.launch {
                    EpgOffsetUpdater(viewModel.epgRepository)
                }
            }
            // 1
            else -> {
                viewModel.appPreferences.setEpgUpdateInterval(newValue)
                // The schedule is rebuilt after saving so it uses the new interval.
                viewModel.workScheduler.reschedule()
            }
        }
    }

    // Boolean toggles
    private fun setBooleanValue(newValue: Boolean) {
        when (mode) {
            // 2
            2 -> viewModel.appPreferences.setHideAllChannels(newValue)
            // 3
            else -> viewModel.appPreferences.setShowHiddenLiveTv(newValue)
        }
    }

    // Picked file results
    private fun handleUri(uri: Uri?) {
        when (mode) {
            // 4
            4 -> uri?.let {
                viewModel.launchPlaylistAction("Creating backup…") {
                    RestoreBackup(viewModel, it)
                }
            }
            // 5
            5 -> uri?.let {
                viewModel.launchPlaylistAction("Reading backup…") {
                    RestoreBackupFromUriJob(viewModel, it)
                }
            }
            // 6
            else -> uri?.let {
                viewModel.viewModelScope.launch {
                    ImportEpgData(viewModel, it)
                }
            }
        }
    }

    // Float values
    private fun handleError(error: Float?) {
        viewModel.errorState.value = error
    }

    override fun invoke(value: Any?) {
        when (mode) {
            // Number is accepted and converted to Int, so Long or Double values also work.
            0, 1 -> setIntValue((value as Number).toInt())
            2, 3 -> setBooleanValue(value as Boolean)
            4, 5, 6 -> handleUri(value as Uri?)
            else -> handleError(value as Float?)
        }
    }
}
