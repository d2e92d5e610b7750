/*
 * Shared stateless callback that does nothing when invoked.
 */
package app.graphics

object NoOpFunction0 : () -> Unit {
    override fun invoke() {
    }
}
