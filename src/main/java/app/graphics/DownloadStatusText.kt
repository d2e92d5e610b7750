/*
 * Draws an 18 dp status icon for a download, with the icon, description and tint chosen by
 * variant. The four shared instances in the companion object cover variants 0 to 3, and any other
 * variant value falls through to the failed icon.
 */
package app.graphics

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import shared.DownloadIcon
import shared.DownloadedIcon
import shared.FailedIcon
import theme.DownloadTint
import theme.DownloadedTint
import theme.FailedTint
import theme.QueuedTint

class DownloadStatusText(val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        if (this.variant == 0) {
            // When the low two changed bits equal 2 and the composer allows skipping, the group is
            // skipped and no icon is emitted; each branch repeats this check before drawing its
            // own icon.
            if ((n and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd();
                return;
            }
            Icon(DownloadIcon, "Download", Modifier.size(18.dp), DownloadTint, composer, 3504, 0);
        }
        else if (this.variant == 1) {
            if ((n and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd();
                return;
            }
            Icon(QueuedIcon, "Queued", Modifier.size(18.dp), QueuedTint, composer, 3504, 0);
        }
        else if (this.variant == 2) {
            if ((n and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd();
                return;
            }
            Icon(DownloadedIcon, "Downloaded", Modifier.size(18.dp), DownloadedTint, composer, 3504, 0);
        }
        else {
            if ((n and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd();
                return;
            }
            Icon(FailedIcon, "Failed", Modifier.size(18.dp), FailedTint, composer, 3504, 0);
        }
    }

    companion object {
        @JvmField
        val DOWNLOAD = DownloadStatusText(0)

        @JvmField
        val QUEUED = DownloadStatusText(1)

        @JvmField
        val DOWNLOADED = DownloadStatusText(2)

        @JvmField
        val FAILED = DownloadStatusText(3)
    }
}
