package app.ui.home

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.Channel
import kotlin.jvm.functions.Function0

/**
 * A click callback that stores either the channel's id or the whole channel into selected,
 * depending on variant, and then clears pending.
 */
class SelectChannelAction(
    val channel: Channel,
    val selected: MutableState<Any?>,
    val pending: MutableState<Any?>,
    val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            // Selects the channel by its id only.
            0 -> selected.value = channel.id
            else -> selected.value = channel
        }
        // Pending is cleared on every call, whichever variant ran.
        pending.value = null
    }
}
