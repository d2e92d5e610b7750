/*
 * Launches the view model's loadEpgState on the IO dispatcher within viewModelScope and returns
 * without waiting for it.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.initialLoadCoroutine(viewModel: SettingsViewModel) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.loadEpgState()
    }
}
