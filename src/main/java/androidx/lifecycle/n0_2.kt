/*
 * Wraps an m0_2 lambda as a LiveData Observer that passes each value to it; equality and hash code
 * follow the wrapped lambda, so wrappers around equal lambdas count as one observer.
 */
package androidx.lifecycle

import kotlin.jvm.internal.FunctionAdapter

class n0_2(k: m0_2) : Observer<Any?>, FunctionAdapter {
    @JvmField
    val k: (Any?) -> Any? = k

    override val functionDelegate: Function<*>
        get() = k

    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is Observer<*> && other is FunctionAdapter) {
            result = k == other.functionDelegate
        }
        return result
    }

    override fun hashCode(): Int {
        return k.hashCode()
    }

    override fun onChanged(value: Any?) {
        k.invoke(value)
    }
}
