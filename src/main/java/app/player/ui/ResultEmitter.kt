/*
 * Emits the pending holder value at most once. It wraps the value as v.p_2 when isPassword is set,
 * else as v.n_2, then clears the holder even when handler is null.
 */
package app.player.ui

import kotlinx.coroutines.CoroutineScope

class ResultEmitter(
    val holder: L.h0_2<v.o_2?>,
    val isPassword: Boolean,
    val handler: v.m_2?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = holder.value
        if (value != null) {
            val event = if (isPassword) {
                v.p_2(value)
            } else {
                v.n_2(value)
            }
            handler?.a(event)
            holder.value = null
        }
    }
}
