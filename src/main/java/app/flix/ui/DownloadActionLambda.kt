/*
 * Keeps every argument of one FlixDownloadDialog call so that Compose can re-run the dialog with
 * those same values on restart. Only the composer comes from the restart itself.
 */
package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.media.remote.MediaDetails
import app.ui.common.FlixDownloadDialog
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel

class DownloadActionLambda(
    private val host: FolderItem,
    private val title: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val headers: Map<String, String>,
    private val viewModel: FlixDownloadViewModel,
    private val item: MediaDetails,
    private val url: String,
    private val tracks: List<String>,
    private val onSelect: (String) -> Unit,
    private val enabled: Boolean,
    private val onCancel: () -> Unit,
    private val flags: Int,
    private val changedFlags: Int,
    private val otherFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The second parameter is ignored. The first flag word gets its lowest bit set to force
     * recomposition, the second only goes through updateChangedFlags, and otherFlags is passed
     * unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        FlixDownloadDialog(
            host, title, onSuccess, onFailure,
            onDismiss, headers, viewModel, item, url, tracks, onSelect, enabled, onCancel, composer,
            updateChangedFlags(flags or 1), updateChangedFlags(changedFlags), otherFlags,
        )
    }
}
