/*
 * Kind 0 places each non-null placeable inside a width-by-height space, at the offset its policy's
 * alignment gives, always as left-to-right. Kind 1 walks the indices an interval shares with the
 * start-to-end range and gets a key for each. It records each key both in a key-to-index map and
 * in a key array.
 */
package app.ui3

import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min

/**
 * One-argument lambdas; [kind] selects which body runs.
 */
class TileLoader private constructor(
    @JvmField val kind: Int,
    @JvmField val startOrWidth: Int,
    @JvmField val endOrHeight: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
) : Lambda<Any?>(1), K2.c_2 {

    constructor(start: Int, end: Int, keyIndexMap: p.r_2, keys: z.W_2) :
        this(1, start, end, keyIndexMap, keys)

    constructor(placeables: Array<p0.a0_2?>, policy: o_2, width: Int, height: Int) :
        this(0, width, height, placeables, policy)

    override fun invoke(arg: Any?): Any? {
        val unit = y2.o_2.a
        when (kind) {
            0 -> {
                val scope = arg as p0.Z_2
                @Suppress("UNCHECKED_CAST")
                val placeables = source as Array<p0.a0_2?>
                val policy = target as o_2
                for (placeable in placeables) {
                    if (placeable != null) {
                        val alignment = policy.a.b
                        val size = app.graphics.M_2.q(placeable.k, placeable.l)
                        val space = app.graphics.M_2.q(startOrWidth, endOrHeight)
                        val direction = K0.l_2.Ltr
                        val offset = (alignment as X.i_2).a(size, space, direction)
                        p0.Z_2.d(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                    }
                }
                return unit
            }
            else -> {
                val interval = arg as z.e_2
                val keyFactory = (interval.c as z.s_2).key
                val startIndex = interval.a
                val first = max(startOrWidth, startIndex)
                // The interval covers indices a through a + b - 1. With start 5, end 20, a 10 and
                // b 4, the loop visits 10 to 13 and calls the key factory with 0 to 3. Ranges that
                // do not overlap make first exceed last, so the loop runs no iterations.
                val last = min(endOrHeight, interval.b + startIndex - 1)
                for (index in first..last) {
                    // Falls back to a default key when no key is provided
                    val key = keyFactory?.invoke(index - startIndex) ?: z.c_2(index)
                    val keyIndexMap = source as p.r_2
                    var slot = keyIndexMap.c(key)
                    if (slot < 0) {
                        // A negative result from c is inverted into a slot index, so new and
                        // existing keys both get a slot to write to.
                        slot = slot.inv()
                    }
                    keyIndexMap.b[slot] = key
                    keyIndexMap.c[slot] = index
                    val keys = target as z.W_2
                    keys.b[index - keys.c] = key
                }
                return unit
            }
        }
    }
}
