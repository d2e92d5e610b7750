package app.settings.ui

import android.net.Uri
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Progress is shown before the import. Success reports the program count, and a failure without a
 * message gets a fixed text.
 */
suspend fun SettingsViewModel.importEpgData(uri: Uri) {
    _backupState.value = ProgressMessage("Importing EPG data...")
    val result = epgSync.importEpg(uri)
    _backupState.value = result.fold(
        onSuccess = { count -> SuccessMessage("Imported $count programs") },
        onFailure = { e -> ErrorMessage(e.message ?: "EPG import failed") }
    )
}
