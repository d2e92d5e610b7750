/*
 * Wraps an optional block and calls it per mode. Modes 0 to 6 return its result, 7 to 23 run it
 * through invokeUnit and return Unit, and higher or negative modes expect a list.
 */
package app.ui4

import javax.net.ssl.SSLPeerUnverifiedException

// Several callbacks share this class; mode picks which one runs.
class SwitchThunk(val block: (() -> Any?)?, val mode: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        when (mode) {
            0 -> {
                return block!!.invoke()
            }
            1 -> {
                return block!!.invoke()
            }
            2 -> {
                return block!!.invoke()
            }
            3 -> {
                return block!!.invoke()
            }
            4 -> {
                return block!!.invoke()
            }
            5 -> {
                return block!!.invoke()
            }
            6 -> {
                return block!!.invoke()
            }
            7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> {
                invokeUnit()
                return Unit
            }
            else -> {
                return try {
                    // An SSLPeerUnverifiedException from the block becomes an empty list. Other
                    // exceptions propagate, and a non-list result fails the cast.
                    block!!.invoke() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
        } // end switch

    } // end invoke

    fun invokeUnit() {
        when (mode) {
            7, 8, 17, 18, 19, 20, 21, 22 -> {
                block!!.invoke()
                return
            }
            9, 10, 11, 12, 13, 14, 15, 16 -> {
                // Only modes 9 to 16 tolerate a null block, while the others throw on it via !!.
                block?.invoke()
                return
            }
            else -> {
                block!!.invoke()
                return
            }
        } // end switch

    }
}
