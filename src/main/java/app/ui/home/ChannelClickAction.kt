/*
 * Adapts a channel click callback into a no-argument function that passes the stored channel on.
 * Every mode branch, including the fallback, makes the same call, so the mode value does not
 * change what happens.
 */
package app.ui.home

import com.brivetor.streamla.domain.model.Channel

class ChannelClickAction(private val callback: Function1<Channel, Unit>, private val channel: Channel, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                callback(channel)
            }
            1 -> {
                callback(channel)
            }
            2 -> {
                callback(channel)
            }
            3 -> {
                callback(channel)
            }
            4 -> {
                callback(channel)
            }
            5 -> {
                callback(channel)
            }
            else -> {
                callback(channel)
            }
        }
    }
}
