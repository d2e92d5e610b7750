/*
 * Answers two questions about a transition and takes no arguments. Kind 0 tells whether it has
 * reached PostExit. Any other kind returns the largest of the h values of its animations and the l
 * values of its child transitions.
 */
package app.ui3

import kotlin.jvm.internal.Lambda
import kotlin.math.max
import app.actions.p0_2
import app.actions.t0_2

/**
 * Zero-argument lambdas over a transition; [kind] selects which body runs.
 */
class TransitionStateCheck(@JvmField val transition: t0_2, @JvmField val kind: Int) : Lambda<Any?>(0), K2.a_2 {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val current = transition.b()
                val exited = M_2.PostExit
                // Both the b() state and c.value must be PostExit.
                current == exited && transition.c.value == exited
            }
            else -> {
                // Maximum over the animations and the child transitions
                val animations = transition.h
                val animationCount = animations.size
                // Starting at 0 means a transition with no animations or children returns 0, and
                // negative values never win.
                var longest = 0L
                for (i in 0 until animationCount) {
                    longest = max(longest, (animations.get(i) as p0_2).a().h)
                }
                val children = transition.i
                val childCount = children.size
                for (i in 0 until childCount) {
                    longest = max(longest, ((children.get(i) as t0_2).l.value as Number).toLong())
                }
                longest
            }
        }
    }
}
