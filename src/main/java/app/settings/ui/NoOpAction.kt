/*
 * A function object that does nothing, shared as one static instance.
 */
package app.settings.ui

internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
    companion object { @JvmField val NO_OP: () -> Unit = NoOpAction() }
}
