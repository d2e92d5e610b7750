/*
 * Shared no-argument action that does nothing when it is invoked.
 */
package app.flix.ui

private object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
