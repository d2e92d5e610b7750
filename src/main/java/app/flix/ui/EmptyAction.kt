/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.flix.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
