/*
 * Shared function object that returns its argument unchanged, usable wherever an (Any?) -> Any?
 * identity is needed.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

class IdentityLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return p1
    }

    companion object {
        @JvmField
        val INSTANCE = IdentityLambda(1)
    }
}
