/*
 * Draws the Connect button of a login dialog whose fields live in shared MutableStates, and on a
 * press hands server, user and password to an ImportPlaylistJob launched in the view model's
 * scope. The button stays disabled while a save is under way, so a second press can't start a
 * second import.
 */
package r

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.settings.ui.ImportPlaylistJob
import app.settings.ui.LoadingState
import app.settings.ui.dialogButtonContentConnect
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * R8-merged composable lambda (the app's own code). Kind 4: "Connect" of the Xtream Codes login
 * dialog: closes it and imports the account's catalogue, saving until the outcome arrives.
 */
class k_2(
    private val viewModel: SettingsViewModel,
    private val server: MutableState<String>,
    private val user: MutableState<String>,
    private val password: MutableState<String>,
    private val isSaving: MutableState<Boolean>,
    private val dialog: MutableState<Boolean>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Server and user need non-space text, but the password only needs to be non-empty, and it
        // is sent untrimmed.
        val ready = server.value.isNotBlank() && user.value.isNotBlank() && password.value.isNotEmpty()
        TextButton(enabled = ready && !isSaving.value, onClick = {
            val url = server.value.trim()
            val name = user.value.trim()
            val secret = password.value
            isSaving.value = true
            dialog.value = false
            viewModel.backupState.value = LoadingState("Connecting to $url…")
            viewModel.viewModelScope.launch {
                // The job gets the strings read at the press, not the states, so later edits of
                // the fields never reach it.
                ImportPlaylistJob({ viewModel.playlistSync.importXtream(url, name, secret) }, viewModel)()
            }
        }, content = dialogButtonContentConnect)
    }
}
