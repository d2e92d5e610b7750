/*
 * Wraps a deferred write as a no-argument function. Kinds 0 and 1 store value into the
 * MutableState target and return Unit. Any other kind, which the secondary constructor always
 * sets, passes value to target.d.f and returns its result.
 */
package app.flix.ui

import F.n_2
import androidx.compose.runtime.MutableState

internal class StateSetterAction(
    private val value: Int,
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    constructor(target: n_2, value: Int) : this(
        value = value,
        target = target,
        kind = 2,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as MutableState<Int>).value = value
            }

            1 -> {
                (target as MutableState<Int>).value = value
            }

            else -> {
                val h = (target as n_2).d
                return h.f(value)
            }
        }
        return Unit
    }
}
