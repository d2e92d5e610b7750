/*
 * Wraps a three-argument layout call, adding offsetY to the first int and padding to the second,
 * each paired with offsetX, then passing an empty map and the callback to H.
 */
package app.ui.tvcard

import kotlin.jvm.internal.Lambda
import p0.M_2
import z.B_2

class MeasureLambda(val layout: B_2, val offsetX: Long, val offsetY: Int, val padding: Int, val kind: Int) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * With offsetY 4 and padding 2, inputs 10 and 20 become 14 and 22.
     */
    fun layoutChild(i: Int, i2: Int, c_: (Any?) -> Unit): M_2 =
        (layout as z.C_2).l.H(B1.b_2.v(i + offsetY, offsetX), B1.b_2.u(i2 + padding, offsetX), emptyMap(), c_)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        return layoutChild(
            (a as Number).toInt(),
            (b as Number).toInt(),
            c as (Any?) -> Unit
        )
    }
}
