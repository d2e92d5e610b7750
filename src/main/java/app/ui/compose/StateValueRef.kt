/*
 * Reads a property reference by casting its bound receiver to a Compose State and returning that
 * state's current value.
 */
package app.ui.compose

import kotlin.jvm.internal.PropertyReference0Impl
import androidx.compose.runtime.State

class StateValueRef(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as State<*>).value
}
