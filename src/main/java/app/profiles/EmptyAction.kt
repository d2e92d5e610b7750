/*
 * A callback whose invoke does nothing, shared as four ready-made instances.
 */
package app.profiles

class EmptyAction(selector: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val FIRST = EmptyAction(0)
        val SECOND = EmptyAction(1)
        val THIRD = EmptyAction(2)
        val FOURTH = EmptyAction(3)
    }
}
