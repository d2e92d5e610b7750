/*
 * A shared no-argument lambda singleton that does nothing when invoked.
 */
package ui.start

object UnitLambda : () -> Unit {
	override fun invoke() = Unit
}
