package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import app.settings.ui.LabeledValue
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel
import components.AppTextField
import theme.AppColors as ThemeColors

/**
 * Server setup: the server address and Connect; once paired, the pairing code and the catalogue
 * download with its progress and channel count. [kind] is the side (Live TV or Flix) the route
 * opened it for; the form is the same for both.
 */
@Composable
fun NetworkSetupScreen(kind: ContentKind, onBack: () -> Unit, viewModel: ServerSetupViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    ScreenFrame("Server & Pairing", onBack) {
        AppTextField(state.serverUrl, remember(viewModel) { ServerAddressChangeHandler(viewModel) }, Modifier.fillMaxWidth(), label = "Server URL", isError = state.errorMessage != null)
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = remember(viewModel) { ServerSetupActions(0, viewModel) }, enabled = !state.isConnecting) { Text("Connect") }
        if (state.configured) {
            state.pairingCode?.let { code ->
                Text(code.code, style = MaterialTheme.typography.headlineMedium)
                Text(code.pairingUrl, color = ThemeColors.textSecondary)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = remember(viewModel) { ServerSetupActions(1, viewModel) }) { Text("Refresh") }
                Button(onClick = remember(viewModel) { ServerSetupActions(2, viewModel) }, enabled = !state.isDownloading) { Text("Download") }
            }
            if (state.isDownloading) {
                state.progressPhase?.let { Text(it) }
                LinearProgressIndicator(progress = { state.progressFraction }, modifier = Modifier.fillMaxWidth())
            }
            state.channelCount?.let { LabeledValue("Channels", it.toString()) }
        }
    }
}
