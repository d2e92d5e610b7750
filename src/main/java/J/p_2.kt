/*
 * A dialog's Import button that turns the typed name and link into a playlist import run in the
 * view model's scope. It reads four MutableStates shared with the dialog, so it redraws as they
 * change, and it writes the saving flag, the dialog flag and the view model's backup state on
 * click.
 */
package J

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.settings.ui.ImportPlaylistJob
import app.settings.ui.LoadingState
import app.settings.ui.importPlaylist
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * R8-merged composable lambda (the app's own code). Kind 4: "Import" of the playlist link dialog:
 * closes it and imports the link under the name given (the link's host when none is), saving
 * until the outcome arrives.
 */
class p_2(
    private val viewModel: SettingsViewModel,
    private val name: MutableState<String>,
    private val url: MutableState<String>,
    private val isSaving: MutableState<Boolean>,
    private val dialog: MutableState<Boolean>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The button needs a non-blank link and no import in progress, so it stays disabled while
        // isSaving is true.
        TextButton(enabled = url.value.isNotBlank() && !isSaving.value, onClick = {
            val link = url.value.trim()
            val title = name.value.trim().ifEmpty { android.net.Uri.parse(link).host ?: link }
            isSaving.value = true
            dialog.value = false
            viewModel.backupState.value = LoadingState("Importing $title…")
            viewModel.viewModelScope.launch { ImportPlaylistJob({ viewModel.importPlaylist(title, link) }, viewModel)() }
        }) { Text("Import") }
    }
}
