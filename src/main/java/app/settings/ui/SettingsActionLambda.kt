/*
 * Runs the click actions of the settings dialogs: variant 0 resets the selected playlist's channel
 * ordering and sorting, 1 clears image caches and 2 clears all data. Each action writes state to
 * close the dialog, and both clearing actions run on Dispatchers.IO in the view model's scope.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click actions of the settings dialogs, selected by variant.

internal class SettingsActionLambda(
    private val variant: Int,
    private val viewModel: SettingsViewModel,
    private val state: MutableState<Any?>
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> run()
            1 -> launchClearImageCaches()
            else -> launchClearAllData()
        }
    }

    // Drops the stored channel order and sort settings of the selected playlist.
    private fun run() {
        // Cleared before the early return, so the dialog closes even when no playlist is selected.
        state.value = null
        val pid = viewModel.selectedPlaylistId.value ?: return
        viewModel.channelOrder = null
        val preferences = viewModel.appPreferences
        val prefs = preferences.prefs
        prefs.edit().remove("channel_order_$pid").apply()
        // Bumped after the removal so anything observing folderVersionState sees a new value, e.g.
        // 3 becomes 4.
        preferences.folderVersionState.value = preferences.folderVersionState.value + 1L
        prefs.edit().remove("channel_sort_mode_$pid").remove("channel_sort_ascending_$pid").apply()
        preferences.channelSortVersionState.value = preferences.channelSortVersionState.value + 1L
    }

    private fun launchClearImageCaches() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.clearImageCaches()
        }
        // launch returns at once, so the dialog closes before the cache clearing finishes.
        state.value = false
    }

    private fun launchClearAllData() {
        state.value = false
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.clearAllData()
        }
    }
}
