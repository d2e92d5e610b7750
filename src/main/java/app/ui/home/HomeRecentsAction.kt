/*
 * Runs one of two actions, chosen by mode, that change the view model and the two shared states.
 */
package app.ui.home

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.launch

// Mode 0 clears all recents and closes the menu; any other mode adds the typed name and closes the dialog.
class HomeRecentsAction(
    private val viewModel: HomeViewModel,
    private val nameInput: MutableState<*>,
    private val dialogVisible: MutableState<*>,
    private val mode: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                Log.i("StreamLA", "Clearing all recents")
                // This runs in the view model's scope, so it outlives the dialog and stops only
                // when the view model is cleared.
                viewModel.viewModelScope.launch { recordLiveHistory(viewModel) }
                (nameInput as MutableState<Boolean>).value = false
                (dialogVisible as MutableState<Boolean>).setExpanded(true)
            }
            else -> {
                // In this branch nameInput must hold a String; surrounding spaces are trimmed, so
                // "  News " is stored as "News".
                val name = (nameInput.value as String).trim()
                viewModel.appPreferences.addCustomFolder(name)
                (dialogVisible as MutableState<Boolean>).value = false
            }
        }
    }
}
