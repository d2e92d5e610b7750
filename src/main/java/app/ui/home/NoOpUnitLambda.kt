/*
 * A shared no-argument callback that does nothing and returns Unit.
 */
package app.ui.home

internal object NoOpUnitLambda : Function0<Unit> {
    override fun invoke() = Unit
}
