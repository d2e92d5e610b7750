/*
 * Boolean callback that ignores its argument and has no effect.
 */
package app.flix.ui

private object IgnoreBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
