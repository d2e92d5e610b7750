/*
 * Applies a folder rename entered in a dialog's text field, then closes the dialog by setting its
 * state to null. As in RenameButtonContent, argument order picks the mode. Mode 0 always stores a
 * Live TV folder rename, while mode 1 routes by the prefix of the original name.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class RenameCallback private constructor(
    private val mode: Int,
    private val viewModel: SettingsViewModel,
    private val originalName: String,
    private val inputState: MutableState<String>,
    private val dialogState: MutableState<String?>
) : () -> Unit {

    constructor(
        viewModel: SettingsViewModel,
        originalName: String,
        inputState: MutableState<String>,
        dialogState: MutableState<String?>
    ) : this(0, viewModel, originalName, inputState, dialogState)

    constructor(
        originalName: String,
        viewModel: SettingsViewModel,
        inputState: MutableState<String>,
        dialogState: MutableState<String?>
    ) : this(1, viewModel, originalName, inputState, dialogState)

    override fun invoke() {
        when (mode) {
            0 -> {
                // The input is trimmed but not checked here, so "  Sports " is stored as "Sports"
                // and a blank entry becomes an empty string.
                val newName = inputState.value.trim()
                viewModel.appPreferences.setLiveTvFolderRename(originalName, newName)
                dialogState.value = null
            }
            else -> {
                // This test and the next are exact opposites, so exactly one branch runs:
                // "__custom_3" goes to renameCustomFolder, and "News" goes to
                // setLiveTvFolderRename.
                if (originalName.startsWith("__custom_")) {
                    val newName = inputState.value.trim()
                    viewModel.appPreferences.renameCustomFolder(originalName, newName)
                    dialogState.value = null
                }
                if (!originalName.startsWith("__custom_")) {
                    val newName = inputState.value.trim()
                    viewModel.appPreferences.setLiveTvFolderRename(originalName, newName)
                    dialogState.value = null
                }
            }
        }
    }
}
