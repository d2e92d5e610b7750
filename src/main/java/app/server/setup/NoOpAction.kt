/*
 * A callback whose invoke does nothing, whatever variant it was built with.
 */
package app.server.setup

class NoOpAction(variant: Int) : (() -> Unit) {
    override fun invoke() {
    }

    companion object {
        val ZERO = NoOpAction(0)
        val ONE = NoOpAction(1)
        val TWO = NoOpAction(2)
    }
}
