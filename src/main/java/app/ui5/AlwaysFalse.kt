/*
 * A no-argument predicate that returns false every time.
 */
package app.ui5

object AlwaysFalse : () -> Boolean {
    override fun invoke() = false
}
