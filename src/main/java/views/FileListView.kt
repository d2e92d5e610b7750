/*
 * Lays out a read-only status column from ServerSetupUiState; each row shows or hides according to
 * its own field.
 */
package views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.server.setup.ServerSetupUiState
import app.settings.ui.LabeledValue
import theme.AppColors

/** Composables of the server setup form that only read its state. */
object FileListView {

    /**
     * The server form's status: address, pairing, the last error, the pairing code on show, a
     * running download's phase and progress, and the channels the last download brought.
     */
    @Composable
    fun ServerSetupBody(state: ServerSetupUiState) {
        Column {
            // A blank or whitespace-only URL shows Not set.
            LabeledValue("Server", state.serverUrl.ifBlank { "Not set" })
            // isConnecting is checked first, so a paired server that is reconnecting shows
            // Connecting….
            LabeledValue("Status", if (state.isConnecting) "Connecting…" else if (state.configured) "Paired" else "Not paired")
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The code and its pairing URL appear only together, and only when a pairing code is
            // present.
            state.pairingCode?.let { code ->
                Text(code.code, style = MaterialTheme.typography.headlineMedium)
                Text(code.pairingUrl, color = AppColors.TextSecondary)
            }
            // The phase text may be null while downloading, which leaves only the bar.
            if (state.isDownloading) {
                state.progressPhase?.let { Text(it) }
                // The lambda form reads progressFraction when the bar draws.
                LinearProgressIndicator(progress = { state.progressFraction }, modifier = Modifier.fillMaxWidth())
            }
            // A count of 0 still shows; only null hides the row.
            state.channelCount?.let { LabeledValue("Channels", it.toString()) }
        }
    }
}
