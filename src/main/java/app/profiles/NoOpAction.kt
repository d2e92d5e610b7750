/*
 * A shared action whose invocation does nothing.
 */
package app.profiles

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
