/*
 * A one-argument action that discards its Int; IGNORE_INT shares one instance.
 */
package app.ui.home

import kotlin.jvm.internal.Lambda

class IgnoreIntAction(arity: Int) : Lambda<Unit>(arity), (Int) -> Unit {
    override operator fun invoke(it: Int) = Unit

    companion object {
        val IGNORE_INT = IgnoreIntAction(1)
    }
}
