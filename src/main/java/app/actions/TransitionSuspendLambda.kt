/*
 * Sets the controller's c.m from input through a.a, publishes source.e() on e and raises d, then
 * copies c's fields into a new o_2 with Long.MIN_VALUE in the fifth slot and passes it to e_2.c
 * with a kind-0 UiActionLambda that may set clamped.
 */
package app.actions

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Runs [source] from the controller's current state; the controller's run is ended
 * both on completion and on cancellation.
 */
class TransitionSuspendLambda(
    val controller: s.d_2,
    val input: Any?,
    val source: s.j_2,
    val duration: Long,
    val onFinished: ((Any?) -> Any?)?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        try {
            controller.c.m = controller.a.a.invoke(input) as s.t_2
            controller.e.value = source.e()
            controller.d.value = true
            val current = controller.c
            val state = s.o_2(
                current.k,
                current.l.value,
                s.e_2.g(current.m),
                current.n,
                Long.MIN_VALUE,
                current.p,
            )
            val clamped = Ref.BooleanRef()
            s.e_2.c(state, source, duration, UiActionLambda(controller, state, onFinished, clamped, 0))
            // The end reason is 1 when that callback set clamped, otherwise 2.
            val endReason = if (!clamped.element) 2 else 1
            s.d_2.a(controller)
            return s.l_2(state, endReason)
        } catch (exception: CancellationException) {
            s.d_2.a(controller)
            throw exception
        }
    }
}
