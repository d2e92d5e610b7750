package ui.start

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Marks the target visible first, then waits 120 ms before focusing, so the requester can attach.
 */
private suspend fun setFlagAfterDelay(focusRequester: FocusRequester, visible: MutableState<Boolean>) {
	visible.value = true
	delay(120)
	// requestFocus throws when the requester is not attached yet
	try {
		focusRequester.requestFocus()
	} catch (_: Throwable) {
	}
}
