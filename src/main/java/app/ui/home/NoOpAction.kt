package app.ui.home

/** An action that does nothing. */
class NoOpAction : () -> Unit {
    override operator fun invoke() {}

    companion object {
        /**
         * Shared instance, so callers can pass one stable no-op.
         */
        val instance = NoOpAction()
    }
}
