/*
 * Binds argument to callback as a no-argument action, so each invoke passes argument to callback.
 */
package app.ui2

class StringActionLambda(private val index: Int, private val argument: String, private val callback: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        invokeCallback()
    }

    fun invokeCallback() {
        callback.invoke(argument)
    }
}
