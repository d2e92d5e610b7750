package app.ui.home

/**
 * Shared empty callback for places that require an action but should do nothing.
 */
object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // This is a no-op action
    }
}
