/*
 * Shared no-argument function that returns null on every call.
 */
package ui.common

import kotlin.jvm.functions.Function0

internal object NullSupplier : Function0<Any?> {
    override fun invoke(): Any? = null
}
