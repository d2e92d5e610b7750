/*
 * A no-argument function that always returns null; caseId is neither stored nor used.
 */
package app.lambda

class NullSupplier(caseId: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? = null

    companion object {
        @JvmField
        val NULL_INSTANCE = NullSupplier(0)

        @JvmField
        val ALT_NULL_INSTANCE = NullSupplier(1)
    }
}
