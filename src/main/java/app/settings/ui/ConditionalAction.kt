/*
 * Builds a no-argument action that picks one of two callbacks.
 */
package app.settings.ui

internal fun conditionalAction(
    condition: Boolean,
    whenTrue: () -> Unit,
    whenFalse: () -> Unit,
): () -> Unit = {
    if (condition) whenTrue() else whenFalse()
}
