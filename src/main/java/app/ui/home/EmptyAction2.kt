/*
 * A no-argument action doing nothing; EMPTY shares one zero-arity instance.
 */
package app.ui.home

import kotlin.jvm.internal.Lambda

class EmptyAction2(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() = Unit
    companion object { val EMPTY = EmptyAction2(0) }
}
