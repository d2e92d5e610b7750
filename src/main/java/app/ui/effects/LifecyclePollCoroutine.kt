package app.ui.effects

import L.h0_2
import androidx.lifecycle.s_2
import androidx.lifecycle.y_2
import b0.m_2
import H.E

suspend fun LifecyclePollCoroutine(callback: () -> kotlin.Unit, lifecycleOwner: y_2, stateFlowValue: h0_2, action: m_2) {
    // Polls every 300 ms, up to 10 times, acting only while resumed.
    E(300L)
    var attempt = 0
    while (attempt < 10) {
        // A true state value exits without calling callback.
        if (stateFlowValue.value as Boolean) return
        if (lifecycleOwner.lifecycle.currentState == s_2.RESUMED) {
            val success = kotlin.runCatching { action.a(); true }.getOrDefault(false)
            if (success) {
                callback()
                return
            }
        }
        E(300L)
        attempt++
    }
    // Callback still runs after all attempts fail.
    callback()
}
