/*
 * Kind 0 chooses an animation spec for a segment from the sizes stored for its two states. Any
 * other kind places the primary placeable at the origin with a z-index read from secondary.
 */
package app.ui3

import L.p1_2
import kotlin.jvm.internal.Lambda
import app.actions.n0_2

/**
 * One-argument lambdas; [kind] selects which body runs.
 */
class StateOffsetAction(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?,
) : Lambda<Any?>(1), K2.c_2 {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val segment = arg as n0_2
                val scope = primary as v_2
                val initialState = scope.d.get(segment.a()) as p1_2?
                var targetSize = 0L
                // A state with no stored entry counts as size 0.
                val initialSize = if (initialState != null) (initialState.value as K0.k_2).a else 0L
                val targetState = scope.d.get(segment.c()) as p1_2?
                if (targetState != null) {
                    targetSize = (targetState.value as K0.k_2).a
                }
                val transform = (secondary as u_2).c.value as d0_2?
                if (transform != null) {
                    val spec = transform.b.invoke(K0.k_2(initialSize), K0.k_2(targetSize)) as app.actions.D_2?
                    if (spec != null) {
                        return spec
                    }
                }
                // Reached when there is no transform or its b returns null, so a default spec is
                // used.
                s.e_2.o(0.0f, 0.0f, null, 7)
            }
            else -> {
                val placeable = primary as p0.a0_2
                val zIndex = (secondary as L_2).c.g()
                p0.Z_2.c(placeable, 0, 0, zIndex)
                y2.o_2.a
            }
        }
    }
}
