/*
 * A composable dialog button chosen by kind: 6 draws Import, and any other kind draws Cancel.
 * Import is enabled only when the trimmed name is not empty and a file has been picked. Its click
 * closes the dialog, posts a loading message to the view model's backup state, then runs the
 * import in the view model's scope. Cancel closes its dialog and resets three text fields to
 * empty.
 */
package J

import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.settings.ui.ImportPlaylistJob
import app.settings.ui.LoadingState
import app.settings.ui.dialogButtonContentCancel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * R8-merged composable lambda (the app's own code), a settings dialog button by [kind]:
 * 6 "Import" of the naming dialog ([a] view model, [b] picked file, [c] name, [d] open flag):
 * imports the file under the name; 7 "Cancel" of the login dialog ([a] open flag, [b]-[d] its
 * fields): closes it and empties the fields.
 */
class n0_2(
    private val a: Any?,
    private val b: MutableState<*>,
    private val c: MutableState<*>,
    private val d: MutableState<*>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Any kind other than 6 draws Cancel, not only 7.
        when (kind) {
            6 -> {
                val viewModel = a as SettingsViewModel
                // trim means a name of "  Mix " is imported as "Mix", and a name of only spaces
                // keeps the button disabled.
                val name = (c.value as String).trim()
                // name is captured when the button composes, so a click imports the text shown at
                // the last composition. The Uri is read from b only at click time.
                TextButton(enabled = name.isNotEmpty() && b.value != null, onClick = {
                    val uri = b.value as Uri
                    (d as MutableState<Boolean>).value = false
                    viewModel.backupState.value = LoadingState("Importing $name…")
                    viewModel.viewModelScope.launch {
                        // viewModelScope ties the import to the view model rather than to the
                        // dialog, so closing the dialog on the line before does not cancel it.
                        ImportPlaylistJob({ viewModel.playlistSync.importFromUri(name, uri) }, viewModel)()
                    }
                }) { Text("Import") }
            }
            else -> TextButton(onClick = {
                (a as MutableState<Boolean>).value = false
                for (field in listOf(b, c, d)) (field as MutableState<String>).value = ""
            }, content = dialogButtonContentCancel)
        }
    }
}
