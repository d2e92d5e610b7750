/*
 * Each call clears destination, then launches the document creator with the suggested file name.
 */
package app.settings.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * "Back up to file" with the system's document creator: opens it on [fileName] so the user
 * picks where the backup goes; the chosen file arrives in [destination]. Without a document
 * creator a toast says so.
 */
class ExportLauncherAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, *>,
    private val destination: MutableState<Any?>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(fileName: String) {
        // Cleared first, so destination holds nothing from an earlier export until this launch's
        // result arrives.
        destination.value = null
        try {
            // launch throws ActivityNotFoundException when no activity handles the request;
            // catching it turns that into a toast instead of a crash.
            launcher.launch(fileName)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, "No app here can create files", Toast.LENGTH_LONG).show()
        }
    }
}
