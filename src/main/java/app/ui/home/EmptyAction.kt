/*
 * A shared no-op callback for wherever a () -> Unit is required.
 */
package app.ui.home

internal object EmptyAction : Function0<Unit> {

    override fun invoke() = Unit
}
