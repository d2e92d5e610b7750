/*
 * Supplies two shared two-argument functions. Kind 0 ignores its arguments and builds one
 * animation spec, and kind 1 compares an initial and a target exit state.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambdas; [kind] selects which body runs.
 */
class ExitStateMatcher(@JvmField val kind: Int) : Lambda<Any?>(2), K2.e_2 {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Size animation spec with a one-pixel visibility threshold
            0 -> {
                val threshold = app.graphics.M_2.q(1, 1)
                s.e_2.o(0.0f, 400.0f, K0.k_2(threshold), 1)
            }
            else -> {
                val initial = first as M_2
                val target = second as M_2
                // Equal states other than PostExit still give false.
                initial == target && target == M_2.PostExit
            }
        }
    }

    companion object {
        @JvmField
        val ANIMATION_SPEC = ExitStateMatcher(0)

        @JvmField
        val POST_EXIT_MATCHER = ExitStateMatcher(1)
    }
}
