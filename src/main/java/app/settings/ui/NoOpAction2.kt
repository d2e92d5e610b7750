package app.settings.ui

/**
 * A shared stateless instance for callbacks that must do nothing.
 */
object NoOpAction2 : () -> Unit {
    /** The instance, as Java callers name it. */
    @JvmField val NO_OP: () -> Unit = this

    override fun invoke() {
        // deliberate no-op
    }
}
