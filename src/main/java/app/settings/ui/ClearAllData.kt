/*
 * Wipes local state: the preferences file, the cache directory and the database folder's files,
 * then asks the system to clear the app's user data.
 */
package app.settings.ui

import android.app.ActivityManager
import android.content.Context
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.io.File

// ── Clear everything ─────────────────────────────────────────────────────────

suspend fun SettingsViewModel.clearAllData() {
    context.getSharedPreferences("streamla_prefs", Context.MODE_PRIVATE)
        .edit().clear().apply()
    context.cacheDir.deleteRecursively()
    // Deletes every file in the database's parent folder, not just streamla_db, and skips this
    // step if the folder cannot be listed.
    context.getDatabasePath("streamla_db").parentFile?.listFiles()?.forEach { it.delete() }
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .clearApplicationUserData()
}
