package app.settings.ui

/**
 * A callback that does nothing, for places that require an action but have none to run.
 */
object EmptyAction : () -> Unit {
    /** The instance, as Java callers name it. */
    @JvmField val NO_OP: () -> Unit = this

    override fun invoke() = Unit
}
