/*
 * Hiding clears the flag at once, but showing sets it true only after a 500 ms wait.
 */
package app.player2

import androidx.compose.runtime.MutableState

class DelayedFlagUpdate(private val show: Boolean, private val flagState: MutableState<Boolean>) {
    suspend fun run() {
        if (!show) {
            flagState.value = false
        } else {
            kotlinx.coroutines.delay(500)
            flagState.value = true
        }
    }
}
