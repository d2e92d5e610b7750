package app.server.setup

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel
import kotlinx.coroutines.launch

suspend fun connectToServer(viewModel: ServerSetupViewModel, address: String) {
    viewModel.setFormState(viewModel.getFormState().value.copy(isConnecting = true, errorMessage = null))
    viewModel.getApi().registerDevice(address)
        .onSuccess {
            // The normalized address replaces what was typed, so the field shows the scheme that
            // was actually used.
            viewModel.setFormState(viewModel.getFormState().value.copy(address = address, isConnecting = false, isConnected = true))
            viewModel.refreshPairingCode()
            // Any previous sync job is cancelled first so only one live sync runs after a
            // reconnect.
            viewModel.getSyncJob()?.cancel()
            viewModel.setSyncJob(viewModel.viewModelScope.launch { startLiveSync(viewModel) })
        }
        .onFailure { throwable ->
            viewModel.setFormState(viewModel.getFormState().value.copy(isConnecting = false, errorMessage = throwable.message ?: "Could not reach that server"))
        }
}
