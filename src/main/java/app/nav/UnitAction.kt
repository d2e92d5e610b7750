package app.nav

/**
 * Shared singleton for callbacks that must be supplied but need no behaviour.
 */
object UnitAction : () -> Unit {
    // Does nothing.
    override fun invoke() {}
}
