/*
 * Opens the stream of a catalog item's channel in an outside video app from a coroutine. It
 * resolves the channel through the view model and builds a VIEW intent for the stream URL with a
 * video MIME type. The intent goes straight to the configured player package when one is set,
 * otherwise through a chooser, and pendingLaunch is cleared afterwards.
 */
package app.flix.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope

class ExternalPlayerLauncher(
    private val viewModel: FlixViewModel,
    private val item: CatalogItem,
    private val context: Context,
    private val playerPackage: State<String?>,
    private val pendingLaunch: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = context
        val channel: Channel? = viewModel.findChannel(item)
        // With no matching channel it returns at once, so pendingLaunch keeps its current value.
        if (channel == null) return Unit

        val uri = Uri.parse(channel.streamUrl)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "video/*")
            if (playerPackage.value != null) {
                setPackage(playerPackage.value)
            }
        }

        try {
            if (playerPackage.value != null) {
                ctx.startActivity(intent)
            } else {
                ctx.startActivity(Intent.createChooser(intent, "Open with..."))
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(ctx, "Player not found. Check Settings > External Player.", Toast.LENGTH_SHORT).show()
        }
        pendingLaunch.value = null
    }
}
