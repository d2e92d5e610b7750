/*
 * Returns the smaller of two numbers as Int, truncating non-Ints: 2.9 and 3 give 2.
 */
package app.lambda

import kotlin.math.min

class MinIntFunction : (Any?, Any?) -> Int {
    override operator fun invoke(p1: Any?, p2: Any?): Int = min((p1 as? Int) ?: (p1 as Number).toInt(), (p2 as? Int) ?: (p2 as Number).toInt())

    companion object {
        @JvmField
        val MIN = MinIntFunction()
    }
}
