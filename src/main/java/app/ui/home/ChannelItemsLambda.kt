/*
 * Stores one call to ChannelListContent and replays it with the Composer it receives, passing
 * rows, extras, timeout, style and onChange in that order.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import com.brivetor.streamla.domain.model.Channel

internal class ChannelItemsLambda(
    val rows: List<Channel>,
    val extras: Map<String, Any?>,
    val timeoutMillis: Long,
    val style: b0.m_2,
    val onChange: Function1<Boolean, Unit>,
    val flags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val channelRows = rows
        val extraMap = extras
        val timeout = timeoutMillis
        val listStyle = style
        val changeHandler = onChange
        val currentComposer = composer
        // changed is ignored; flags with bit 0 set is passed through updateChangedFlags instead.
        val changedFlags = updateChangedFlags(flags or 1)
        ChannelListContent(channelRows, extraMap, timeout, listStyle, changeHandler, currentComposer, changedFlags)
    }
}
