/*
 * A suspend function object run as an effect body. It reads event once per run, writes the dialog
 * fields and the saving flag, and resets the view model's backupState, so runs after a reset do
 * nothing.
 */
package app.settings.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Reacts to the outcome of a settings job in [event]: a success or an error ends the saving state
 * of the link and login dialogs and shows its message in the snackbar; a success also empties the
 * dialogs' fields. The outcome is then taken back to idle so it shows once.
 */
class EpgSyncEffect(
    private val viewModel: SettingsViewModel,
    private val scope: CoroutineScope,
    private val event: State<UiState>,
    private val isSaving: MutableState<Boolean>,
    private val serverName: MutableState<String>,
    private val serverAddress: MutableState<String>,
    private val loginServer: MutableState<String>,
    private val loginUser: MutableState<String>,
    private val loginPassword: MutableState<String>,
    private val snackbar: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        val state = event.value
        val message = when (state) {
            is SuccessState -> state.message
            is ErrorState -> state.message
            else -> return
        }
        isSaving.value = false
        if (state is SuccessState) {
            // Only a success clears the five fields; after an error the entered values stay for
            // another try.
            for (field in listOf(serverName, serverAddress, loginServer, loginUser, loginPassword)) field.value = ""
        }
        // The snackbar waits until it is dismissed, so it runs apart from this effect.
        scope.launch { playlistImport(snackbar, message, state) }
        // Reset last, after the message is read: the next run finds IdleState and stops at the
        // else branch, which keeps the message from showing twice.
        viewModel.backupState.value = IdleState.instance
    }
}
