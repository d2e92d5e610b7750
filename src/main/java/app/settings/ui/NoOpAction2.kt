package app.settings.ui

/**
 * A shared stateless instance for callbacks that must do nothing.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // deliberate no-op
    }
}
