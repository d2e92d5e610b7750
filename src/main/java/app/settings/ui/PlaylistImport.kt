package app.settings.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/** Shows the message in a snackbar; errors stay visible longer. */
internal suspend fun playlistImport(
    importer: SnackbarHostState,
    url: String,
    source: UiState,
) {
    // The snackbar call suspends until the message is dismissed or times out, so callers launch it
    // in a separate coroutine.
    importer.showSnackbar(
        message = url,
        duration = if (source is ErrorState) SnackbarDuration.Long else SnackbarDuration.Short,
    )
}
