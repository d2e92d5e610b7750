/*
 * Factory and update callbacks that host one ExoPlayer in a PlayerView. Kind 0 builds the view
 * from a Context with controls hidden, and any other kind rebinds an existing view to this player.
 */
package app.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlin.jvm.functions.Function1

internal class PlayerViewFactoryLambda(
    private val kind: Int,
    private val player: ExoPlayer,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val context = p1 as Context
                PlayerView(context).apply {
                    this.player = this@PlayerViewFactoryLambda.player
                    useController = false
                }
            }
            else -> {
                val view = p1 as PlayerView
                // The player is assigned only when it differs, so repeated updates don't rebind an
                // unchanged view.
                if (view.player != player) {
                    view.player = player
                }
                Unit
            }
        }
    }
}
