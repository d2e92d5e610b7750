/*
 * Places one captured placeable in the scope passed to invoke. Most kinds call d, h or g at the
 * origin. Kind 5 works out a position itself and passes it to the placeable's f0.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

/**
 * Placement lambdas for a single placeable; [kind] selects which body runs.
 */
class PlaceableDrawer(@JvmField val placeable: p0.a0_2, @JvmField val kind: Int) : Lambda<Any?>(1), K2.c_2 {

    override fun invoke(arg: Any?): Any? {
        val unit = y2.o_2.a
        invoke(arg as p0.Z_2)
        return unit
    }

    fun invoke(scope: p0.Z_2) {
        when (kind) {
            0, 1, 2, 9, 10 -> p0.Z_2.d(scope, placeable, 0, 0)
            12 -> p0.Z_2.h(scope, placeable, 0, 0)
            5 -> {
                val offset = K0.i_2.b
                // Mirrors the offset horizontally for right-to-left layouts
                if (p0.Z_2.a(scope) != K0.l_2.Ltr && p0.Z_2.b(scope) != 0) {
                    // Long positions hold the first coordinate in the upper 32 bits and the second
                    // in the lower 32. For example, b(scope) 1000, placeable.k 200 and offset x 50
                    // give a mirrored x of 750, while y is kept.
                    val mirrored = app.graphics.M_2.p(
                        p0.Z_2.b(scope) - placeable.k - (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt()
                    )
                    // Both branches add placeable.o to the offset, one coordinate at a time,
                    // before calling f0.
                    val apparent = placeable.o
                    placeable.f0(
                        app.graphics.M_2.p(
                            (mirrored shr 32).toInt() + (apparent shr 32).toInt(),
                            (mirrored and 0xffffffffL).toInt() + (apparent and 0xffffffffL).toInt()
                        ),
                        0.0f,
                        null
                    )
                } else {
                    val apparent = placeable.o
                    placeable.f0(
                        app.graphics.M_2.p(
                            (offset shr 32).toInt() + (apparent shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (apparent and 0xffffffffL).toInt()
                        ),
                        0.0f,
                        null
                    )
                }
            }
            else -> p0.Z_2.g(scope, placeable, 0, 0)
        }
    }
}
