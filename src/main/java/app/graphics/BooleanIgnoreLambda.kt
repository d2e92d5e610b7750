/*
 * A reusable Boolean callback that ignores its argument and does nothing.
 */
package app.graphics

object BooleanIgnoreLambda : (Boolean) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Boolean) = Unit
}
