/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package app.ui.home

object NoOpAction2 : () -> Unit { override operator fun invoke() {} }
