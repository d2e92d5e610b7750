/*
 * Routes one incoming value to one of two optional actions. Kinds 0 and 2 read a number and pick
 * trueAction when it is negative; other kinds read a Boolean. A null action makes its branch do
 * nothing.
 */
package app.flix.ui

@Suppress("FunctionName")
private class ConditionalActionHandler(
    private val kind: Int,
    private val trueAction: Function0<Unit>?,
    private val falseAction: Function0<Unit>?,
) : Function1<Any?, Unit> {

    fun onIndexChanged(idx: Int) {
        if (idx < 0) trueAction?.invoke() else falseAction?.invoke()
    }
    fun onToggled(enabled: Boolean) {
        if (enabled) trueAction?.invoke() else falseAction?.invoke()
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0, 2 -> onIndexChanged((value as Number).toInt())
            else -> onToggled(value as Boolean)
        }
    }
}
