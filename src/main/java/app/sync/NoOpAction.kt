/*
 * Provides a shared no-argument callback that does nothing when invoked.
 */
package app.sync

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
