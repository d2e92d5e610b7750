/*
 * Renders one of two pieces of UI picked by kind, casting value to what that piece needs: a
 * three-line restore summary built from a BackupInfo, or a SnackbarHost bound to a
 * SnackbarHostState. The cast runs on every composition, so a value of another type fails there,
 * not when the object is made. The saved time is written with DateFormat's default date-time style
 * for the device's locale.
 */
package r

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.sync.BackupInfo
import java.text.DateFormat
import java.util.Date
import theme.AppColors

/**
 * R8-merged composable lambda (the app's own code), by [kind]: 16 what a backup holds (the
 * restore preview's text), 17 the settings screen's snackbar host.
 */
class h_2(private val kind: Int, private val value: Any?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            16 -> {
                val backup = value as BackupInfo
                Column {
                    // No saved time leaves out the first line, so the summary starts with the
                    // counts.
                    backup.exportedAt?.let {
                        Text("Saved ${DateFormat.getDateTimeInstance().format(Date(it))}", color = AppColors.TextSecondary)
                    }
                    Text(
                        "${backup.playlistCount} playlists, ${backup.profileCount} profiles, " +
                            "${backup.favouriteCount} in My List, ${backup.historyCount} history entries.",
                        color = AppColors.TextPrimary,
                    )
                    Text("What is here now is replaced; the app restarts afterwards.", color = AppColors.TextSecondary)
                }
            }
            else -> SnackbarHost(value as SnackbarHostState)
        }
    }
}
