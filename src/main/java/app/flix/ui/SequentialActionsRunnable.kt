/*
 * Calls the optional first action when non-null, then the second.
 */
package app.flix.ui

class SequentialActionsRunnable(
    private val first: (() -> Unit)?,
    private val second: () -> Unit
) : () -> Unit {
    override fun invoke() {
        first?.invoke()
        second()
    }
}
