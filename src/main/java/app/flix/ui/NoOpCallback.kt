/*
 * Stateless no-argument callback whose invocation has no effect.
 */
package app.flix.ui

private object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
