/*
 * Submit handler for one-field dialogs, callable as a plain function. Any kind but 1 throws
 * IllegalArgumentException with the kind in its message. The dialog closes first, and the download
 * is requested only after the trimmed link is stored.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Submit of a one-field settings dialog, by [kind]. Kind 1, the guide link dialog: closes it,
 * keeps the link entered ([text]) as the guide source and downloads the guide from it. The
 * settings screen builds no other kind.
 */
class SubmitFolderAction(
    private val viewModel: SettingsViewModel,
    private val text: MutableState<String>,
    private val dialog: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        require(kind == 1) { "kind $kind" }
        dialog.value = false
        viewModel.appPreferences.setEpgUrl(text.value.trim())
        viewModel.requestEpgDownload()
    }
}
