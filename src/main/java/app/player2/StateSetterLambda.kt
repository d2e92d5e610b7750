/*
 * Writes its argument into target in a way chosen by kind. Focus kinds store isFocused. Kind 25
 * only ever clears the value, and only when focus leaves the subtree. Other kinds store the value
 * directly, store it after a filter, or run and drop a stored callback.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// One callback class for many places; [kind] selects how the value is written into [target].
private class StateSetterLambda(
    private val kind: Int,
    private val target: MutableState<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (kind) {
            // Here and in the else branch, a param that is not a FocusState throws
            // ClassCastException.
            0, 4, 5, 10 -> target.value = (param as FocusState).isFocused
            25 -> {
                val v = param as FocusState
                if (!v.hasFocus) target.value = false
            }
            1, 3, 6, 7, 8, 9 -> target.value = param
            2 -> {
                val s = param as String
                // Strings longer than four characters or containing any non-digit, such as "12345"
                // or "12a", are ignored, and the old value stays.
                if (s.length <= 4 && s.all { it.isDigit() }) target.value = s
            }
            11 -> {
                val grants = param as Map<*, *>
                // This can set true but never false, and each map value must be a Boolean.
                if (grants.values.any { it as Boolean }) target.value = true
            }
            12 -> target.value = param
            13, 14 -> target.value = param
            15, 16, 17, 18, 19, 20, 21 -> target.value = param
            22 -> target.value = param
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val clear = target.value as (() -> Unit)?
                clear?.invoke()
                // The stored callback runs once and is then cleared, so a second call does
                // nothing. param is unused here.
                target.value = null
            }
            24 -> target.value = param
            else -> target.value = (param as FocusState).isFocused
        }
    }
}
