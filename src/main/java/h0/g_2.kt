package h0

import android.graphics.PathMeasure

/**
 * Kind 0 creates a new path measure holder; every other kind does nothing.
 */
class g_2(val k: Int) : () -> Any {
    override fun invoke(): Any = when (k) {
        // Each call creates a fresh holder, so no measure state is shared between users.
        0 -> d0.i_2(PathMeasure())
        else -> Unit
    }

    companion object {
        @JvmField
        val l = g_2(0)

        @JvmField
        val m = g_2(1)
    }
}
