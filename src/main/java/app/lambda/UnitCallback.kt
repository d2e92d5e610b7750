/*
 * Ignores its argument and returns Unit for every caseId. The two shared instances differ only in
 * caseId.
 */
package app.lambda

class UnitCallback(val caseId: Int) : kotlin.jvm.internal.Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        when (caseId) {
            0 -> return kotlin.Unit
            else -> return kotlin.Unit
        }
    }

    companion object {
        @JvmField
        val ENTRY_INSTANCE = UnitCallback(0)

        @JvmField
        val ROUTE_INSTANCE = UnitCallback(1)
    }
}
