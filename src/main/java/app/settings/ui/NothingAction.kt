/*
 * An object that can be passed wherever a no-argument callback is expected, and does nothing when
 * invoked.
 */
package app.settings.ui

object NothingAction : () -> Unit {
    override fun invoke() = Unit
}
