/*
 * One-argument function whose behaviour depends on kind: kind 0 tests whether the argument equals
 * value. Any other kind returns value, but only after casting the argument to Number.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val value: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val kind = this.kind
        val value = this.value
        return when (kind) {
            0 -> p0 == value
            1 -> {
                (p0 as Number).toInt()
                value
            }

            else -> {
                (p0 as Number).toInt()
                value
            }
        }
    }
}
