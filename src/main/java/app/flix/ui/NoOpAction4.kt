/*
 * Another shared no-argument callback whose invoke returns with no effect.
 */
package app.flix.ui

object NoOpAction4 : Function0<Unit> {
    override fun invoke() { }
}
