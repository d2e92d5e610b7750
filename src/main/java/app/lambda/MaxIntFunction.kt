/*
 * Returns the larger of two numbers as Int, truncating non-Ints: 2.9 and 2 give 2.
 */
package app.lambda

import kotlin.math.max

class MaxIntFunction : (Any?, Any?) -> Int {
    override operator fun invoke(p1: Any?, p2: Any?): Int = max((p1 as? Int) ?: (p1 as Number).toInt(), (p2 as? Int) ?: (p2 as Number).toInt())

    companion object {
        @JvmField
        val MAX = MaxIntFunction()
    }
}
