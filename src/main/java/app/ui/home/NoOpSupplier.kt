/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package app.ui.home

object NoOpSupplier : () -> Unit { override operator fun invoke() {} }
