/*
 * Zero-argument callback whose invoke has no effect.
 */
package app.flix.ui

class NoOpAction5 : () -> Unit {
    override fun invoke() {
    }
}
