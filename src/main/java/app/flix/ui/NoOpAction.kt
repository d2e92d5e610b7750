/*
 * A single shared callback that does nothing, for places that need a () -> Unit with no action.
 */
package app.flix.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
