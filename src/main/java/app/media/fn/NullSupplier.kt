/*
 * Callable singleton whose invoke operator always returns null, so NullSupplier() yields null.
 */
package app.media.fn

internal object NullSupplier {
    operator fun invoke(): Any? = null
}
