/*
 * A zero-argument callback that does nothing when invoked.
 */
package app.flix.ui

object NoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
