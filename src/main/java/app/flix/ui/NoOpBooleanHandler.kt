package app.flix.ui

/**
 * Ignores the value it receives.
 */
internal val noOpBooleanHandler: (Boolean) -> Unit = {}
