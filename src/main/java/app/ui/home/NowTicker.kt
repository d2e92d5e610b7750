package app.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Refreshes the current time every 20 seconds until the coroutine is cancelled.
suspend fun tickNow(now: MutableState<Long>) {
    // The loop only stops when the coroutine is cancelled, which can happen at delay.
    while (true) {
        now.value = System.currentTimeMillis()
        delay(20_000L)
    }
}
