/*
 * Draws ChannelPlaceholderRow for index with the given composer.
 */
package app.ui.home

import L.n_2
import L.t_2
import kotlin.jvm.internal.Lambda

class HostContentLambda(private val index: Int, private val flags: Int) : Lambda<Unit>(2), (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // flags or 1 sets the lowest bit, so flags 4 becomes 5.
        ChannelPlaceholderRow(index, composer, t_2.o(flags or 1))
    }
}
