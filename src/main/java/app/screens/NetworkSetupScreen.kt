/*
 * Everything shown comes from one uiState StateFlow. Each button gets a ServerSetupActions
 * remembered per view model, and its index picks the action: 0 Connect, 1 Refresh, 2 Download, 3
 * Disconnect. What an action changes comes back through uiState and recomposes the screen, which
 * is how the buttons enable and the paired row appears.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.ContentKind
import app.server.setup.ServerAddressChangeHandler
import app.server.setup.ServerSetupActions
import app.server.setup.ServerSetupContent
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel
import components.AppTextField

/**
 * Server setup: the server address and Connect, the form's status (ServerSetupContent), and once
 * paired Refresh, the catalogue download and Disconnect (ServerSetupActions' last variant: forgets the
 * server and this device's pairing). [kind] is the side (Live TV or Flix) the route opened it for; the
 * form is the same for both.
 */
@Composable
fun NetworkSetupScreen(kind: ContentKind, onBack: () -> Unit, viewModel: ServerSetupViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    ScreenFrame("Server & Pairing", onBack) {
        // The field shows as an error whenever errorMessage is set, and stays so until the view
        // model clears it.
        AppTextField(state.serverUrl, remember(viewModel) { ServerAddressChangeHandler(viewModel) }, Modifier.fillMaxWidth(), label = "Server URL", isError = state.errorMessage != null)
        // Disabled while isConnecting, so only one connect runs at a time.
        Button(onClick = remember(viewModel) { ServerSetupActions(0, viewModel) }, enabled = !state.isConnecting) { Text("Connect") }
        // Address, pairing status, the error, the pairing code, the download's progress and channel count.
        ServerSetupContent(state, 0)
        if (state.configured) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = remember(viewModel) { ServerSetupActions(1, viewModel) }) { Text("Refresh") }
                // Disabled while a download runs; Refresh and Disconnect stay enabled during it.
                Button(onClick = remember(viewModel) { ServerSetupActions(2, viewModel) }, enabled = !state.isDownloading) { Text("Download") }
                TextButton(onClick = remember(viewModel) { ServerSetupActions(3, viewModel) }) { Text("Disconnect") }
            }
        }
    }
}
