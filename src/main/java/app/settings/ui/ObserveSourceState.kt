/*
 * Turns a finished success or error state into a snackbar message. It clears the five input fields
 * only when a submission was pending and it succeeded.
 */
package app.settings.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows the current result message, clearing the inputs after a success, and resets the state. */
internal fun observeSourceState(
    viewModel: SettingsViewModel,
    scope: CoroutineScope,
    stateFlow: State<UiState>,
    pendingState: MutableState<Boolean>,
    nameState: MutableState<String>,
    urlState: MutableState<String>,
    epgState: MutableState<String>,
    userState: MutableState<String>,
    passState: MutableState<String>,
    importer: SnackbarHostState,
) {
    val state = stateFlow.value
    val isSuccess = state is SuccessState
    // Any other state has no message, so the function returns before it touches the pending flag
    // or the backup state.
    val msg: String = when (state) {
        is SuccessState -> state.message
        is ErrorState -> state.message
        else -> null
    } ?: return
    // After a success with the flag already false, the fields keep their text.
    if (pendingState.value) {
        pendingState.value = false
        if (isSuccess) {
            nameState.value = ""
            urlState.value = ""
            epgState.value = ""
            userState.value = ""
            passState.value = ""
        }
    }
    // Resetting to idle before the launch stops the same message from being handled twice. The
    // captured state still decides the snackbar duration.
    viewModel.backupState.value = IdleState.instance
    scope.launch {
        playlistImport(importer, msg, state)
    }
}
