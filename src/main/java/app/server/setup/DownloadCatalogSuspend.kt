package app.server.setup

import callbacks.EmitTarget
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel

suspend fun downloadCatalog(viewModel: ServerSetupViewModel) {
    // Progress and channelCount are reset at the start so a repeat download does not show the
    // previous run's result.
    viewModel.setFormState(viewModel.getFormState().value.copy(errorMessage = null, isDownloading = true, downloadProgress = 0f, channelCount = null))
    viewModel.getRemoteCatalogSync().download(EmitTarget(21, viewModel))
        .onSuccess { count ->
            viewModel.setFormState(viewModel.getFormState().value.copy(isDownloading = false, downloadStatus = null, downloadProgress = 1f, channelCount = count))
        }
        .onFailure { throwable ->
            viewModel.setFormState(viewModel.getFormState().value.copy(isDownloading = false, downloadStatus = null, errorMessage = throwable.message ?: "Could not download the catalog"))
        }
}
