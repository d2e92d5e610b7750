/*
 * Wraps a callback that takes a channel and an index into a one-argument function that supplies
 * the stored channel. Each mode branch and the fallback forward the same two arguments, so mode
 * has no effect on the call.
 */
package app.ui.home

import com.brivetor.streamla.domain.model.Channel

class ChannelIndexAction(private val callback: Function2<Channel, Int, Unit>, private val channel: Channel, private val mode: Int) : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
        when (mode) {
            0 -> {
                (callback)(channel, idx)
            }
            1 -> {
                (callback)(channel, idx)
            }
            2 -> {
                (callback)(channel, idx)
            }
            3 -> {
                (callback)(channel, idx)
            }
            else -> {
                (callback)(channel, idx)
            }
        }
    }
}
