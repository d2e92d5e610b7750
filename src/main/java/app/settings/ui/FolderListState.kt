/*
 * Gathers dialog lambdas from DialogLambdas under fixed slot names as @JvmField properties of an
 * object, so the Java settings screen reads each one as a static field rather than through a
 * getter. Each field is set once, when the object is first used, to the lambda its source property
 * holds at that time.
 */
package app.settings.ui

import androidx.compose.runtime.Composable

/**
 * The settings screen's fixed dialog titles and messages, under the names SettingsScreen reads
 * them by. Each is one of the dialog texts in DialogLambdas.
 */
object FolderListState {
    /** Title of the restore preview. */
    @JvmField val SLOT_A: @Composable () -> Unit = restoreBackupDialog

    /** Title of the dialog that names a playlist picked from a file. */
    @JvmField val SLOT_D: @Composable () -> Unit = playlistNameDialog

    /** Title of the playlist-link dialog. */
    @JvmField val SLOT_G: @Composable () -> Unit = genericDialog

    /** Title of the Xtream Codes login dialog. */
    @JvmField val SLOT_J: @Composable () -> Unit = xtreamLoginDialog

    /** Title of the guide link dialog. */
    @JvmField val SLOT_M: @Composable () -> Unit = epgUrlDialog

    /** Title and message of the clear-cache confirmation. */
    @JvmField val SLOT_P: @Composable () -> Unit = clearCacheDialog
    @JvmField val SLOT_Q: @Composable () -> Unit = clearCacheMessage

    /** Title and message of the clear-all-data confirmation. */
    @JvmField val SLOT_T: @Composable () -> Unit = clearAllDataDialog
    @JvmField val SLOT_U: @Composable () -> Unit = clearAllDataMessage
}
