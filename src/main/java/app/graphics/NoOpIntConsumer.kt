/*
 * Shared stateless callback that accepts an Int and ignores it.
 */
package app.graphics

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(n: Int) {
    }
}
