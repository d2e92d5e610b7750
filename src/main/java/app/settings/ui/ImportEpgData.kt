/*
 * Imports EPG data from a URI, showing a loading state and then the program count or an error.
 */
package app.settings.ui

import android.net.Uri
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.importEpgData(uri: Uri) {
    backupState.value = LoadingState("Importing EPG data...")
    val result = epgRepository.fetchGuideFrom(uri)
    // Falls back to a fixed text when the exception has no message.
    backupState.value = result.fold(
        onSuccess = { count -> SuccessState("Imported $count programs") },
        onFailure = { e -> ErrorState(e.message ?: "EPG import failed") }
    )
}
