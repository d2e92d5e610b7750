package app.flix.ui

/**
 * Wraps a fixed kind and argument so the offset is chosen once, e.g. argument 100 gives 70 for
 * kind 3 and 130 for kind 4.
 */
private class OffsetActionRunner(
    private val kind: Int,
    private val argument: Int,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Kind 3 steps back by 30, any kind above it steps forward by 30
        when (kind) {
            // Kinds 0 to 2 pass the argument through unchanged.
            0, 1, 2 -> callback(argument)
            3 -> callback(argument - 30)
            else -> callback(argument + 30)
        }
    }
}
