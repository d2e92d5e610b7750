/*
 * A shared callback that ignores its Boolean argument and returns Unit.
 */
package app.ui.home

internal object BooleanIgnoreLambda : Function1<Boolean, Unit> {
    override fun invoke(arg: Boolean) = Unit
}
