/*
 * A shared zero-argument action that does nothing when invoked.
 */
package app.flix.ui

object EmptyAction2 : Function0<Unit> {
    override fun invoke() { }
}
