/*
 * A shared instance that does nothing when invoked, for places needing a callback.
 */
package app.ui.home

object NoOpUnitLambda2 : () -> Unit {
    override fun invoke() {}
}
