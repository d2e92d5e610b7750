/*
 * After 300 ms, polls up to 10 times at 300 ms intervals. It returns without calling back once the
 * flag is true. While resumed, it requests focus and runs the callback on success. If no attempt
 * succeeds, the callback runs anyway.
 */
package app.ui.effects

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle.State as s_2
import androidx.lifecycle.LifecycleOwner as y_2
import androidx.compose.ui.focus.FocusRequester as m_2
import kotlinx.coroutines.delay as E

suspend fun LifecyclePollCoroutine(callback: () -> kotlin.Unit, lifecycleOwner: y_2, stateFlowValue: MutableState<*>, action: m_2) {
    E(300L)
    var attempt = 0
    while (attempt < 10) {
        if (stateFlowValue.value as Boolean) return
        if (lifecycleOwner.lifecycle.currentState == s_2.RESUMED) {
            val success = kotlin.runCatching { action.requestFocus(); true }.getOrDefault(false)
            if (success) {
                callback()
                return
            }
        }
        E(300L)
        attempt++
    }
    callback()
}
