/*
 * Registers the device at the given address and mirrors the result in the form state: success
 * saves the address, refreshes the pairing code and restarts change observation, while failure
 * shows the error.
 */
package app.server.setup

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel
import kotlinx.coroutines.launch

suspend fun connectToServer(viewModel: ServerSetupViewModel, address: String) {
    viewModel.formState.value = viewModel.formState.value.copy(isConnecting = true, errorMessage = null)
    viewModel.api.registerDevice(address)
        .onSuccess {
            viewModel.formState.value = viewModel.formState.value.copy(serverUrl = address, isConnecting = false, configured = true)
            viewModel.refreshPairingCode()
            // Cancelling first stops a reconnect from leaving the earlier observer running.
            viewModel.syncJob?.cancel()
            viewModel.syncJob = viewModel.viewModelScope.launch { viewModel.remoteCatalogSync.observeChanges() }
        }
        .onFailure { throwable ->
            viewModel.formState.value = viewModel.formState.value.copy(isConnecting = false, errorMessage = throwable.message ?: "Could not reach that server")
        }
}
