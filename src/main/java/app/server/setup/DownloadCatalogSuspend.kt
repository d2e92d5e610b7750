/*
 * Runs a catalog sync and mirrors it in the form state: it marks a download as started, updates
 * phase and fraction on each progress report, then clears the phase and stores either the channel
 * count or the error.
 */
package app.server.setup

import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel

suspend fun downloadCatalog(viewModel: ServerSetupViewModel) {
    // Clearing channelCount and the fraction removes the previous run's result before any progress
    // arrives.
    viewModel.formState.value = viewModel.formState.value.copy(errorMessage = null, isDownloading = true, progressFraction = 0f, channelCount = null)
    viewModel.remoteCatalogSync.syncCatalog { progress ->
        // The fraction done stays within 0 to 1 and is 0 while the total is unknown.
        val fraction = if (progress.total <= 0) 0f else (progress.imported.toFloat() / progress.total).coerceIn(0f, 1f)
        // For example, 30 imported of 120 gives a fraction of 0.25.
        viewModel.formState.value = viewModel.formState.value.copy(progressPhase = progress.phase, progressFraction = fraction)
    }
        .onSuccess { count ->
            viewModel.formState.value = viewModel.formState.value.copy(isDownloading = false, progressPhase = null, progressFraction = 1f, channelCount = count)
        }
        .onFailure { throwable ->
            viewModel.formState.value = viewModel.formState.value.copy(isDownloading = false, progressPhase = null, errorMessage = throwable.message ?: "Could not download the catalog")
        }
}
