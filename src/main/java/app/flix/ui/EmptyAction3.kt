package app.flix.ui

/** Shared no-op action. */
internal object EmptyAction3 : () -> Unit { override fun invoke() {} }
