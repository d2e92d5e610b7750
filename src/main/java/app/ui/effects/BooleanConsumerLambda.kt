/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.ui.effects

object BooleanConsumerLambda : (Boolean) -> kotlin.Unit {
    override fun invoke(p1: Boolean) = Unit
}
