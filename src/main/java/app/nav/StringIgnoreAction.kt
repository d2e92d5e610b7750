package app.nav

/**
 * Accepts and discards a string, for callers that require a (String) -> Unit.
 */
object StringIgnoreAction : (String) -> Unit {
    // Ignores the given value.
    override fun invoke(value: String) {}
}
