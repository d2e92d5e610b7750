/*
 * Shared stateless function objects picked by variant. Variant 0 keys a Channel by id, 2 keys a
 * ViewSlot by index, 1 and 3 return null, and any higher variant detaches a PlayerView from its
 * player.
 */
package app.player

import androidx.media3.ui.PlayerView
import com.brivetor.streamla.domain.model.Channel
import kotlin.jvm.functions.Function1

internal class MultiviewSlotLambda(private val variant: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        return when (variant) {
            0 -> (p1 as Channel).id
            1 -> null
            2 -> (p1 as ViewSlot).index
            3 -> null
            else -> {
                (p1 as PlayerView).player = null
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val CHANNEL_ID = MultiviewSlotLambda(0)
        @JvmField
        val NULL_RESULT = MultiviewSlotLambda(1)
        @JvmField
        val SLOT_STATE = MultiviewSlotLambda(2)
        @JvmField
        val NULL_SLOT = MultiviewSlotLambda(3)
        @JvmField
        val PLAYER_VIEW = MultiviewSlotLambda(4)
    }
}
