/*
 * Acts only while isRefreshing is true. If a channel is selected, it waits 4000 ms, then either
 * stops (when paused) or clears the selection. It then waits 180 or 600 ms and tries to move focus
 * when requestFocus is set. If that does not end the run, it selects the last channel or
 * increments the index. After the first flag check, each exit path calls setExpanded(false) on
 * isRefreshing.
 */
package app.ui.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine body that, while the flag is set, clears the selected channel after a delay and then
 * either moves focus back or picks a channel from the list, resetting the flag at the end.
 */
class PlaybackAutoAdvance(
    val requestFocus: Boolean,
    val isRefreshing: MutableState<Boolean>,
    val selectedChannelId: MutableState<String?>,
    val isPaused: MutableState<Boolean>,
    val errorMessage: State<String?>,
    val focusRequester: FocusRequester,
    val channels: State<List<Channel>>,
    val channelIndex: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!isRefreshing.value) return
        if (selectedChannelId.value != null) {
            delay(4000L)
            if (isPaused.value) {
                isRefreshing.setExpanded(false)
                return
            }
            selectedChannelId.value = null
        }
        // With no focus request and no error, the wait is 600 ms; if either is present it shortens
        // to 180 ms.
        val delayValue = when {
            requestFocus || errorMessage.value != null -> 180L
            else -> 600L
        }
        delay(delayValue)
        if (requestFocus) {
            // Only a thrown exception counts as failure here; in that case control falls through
            // to the channel step instead of ending the coroutine.
            val result = runCatching { focusRequester.requestFocus() }
            if (result.isSuccess) {
                isRefreshing.setExpanded(false)
                return
            }
        }
        if (channels.value.isNotEmpty()) {
            selectedChannelId.value = channels.value.last().id
            isRefreshing.setExpanded(false)
        } else {
            channelIndex.intValue = channelIndex.intValue + 1
            isRefreshing.setExpanded(false)
        }
    }
}
