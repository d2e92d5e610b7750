/*
 * In file mode, waits two frames, then requests focus and runs the callback; if the focus request
 * throws, the error is swallowed and the callback still runs.
 */
package app.ui.effects

import androidx.compose.ui.focus.FocusRequester as m_2
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.coroutineContext

suspend fun CleanupCoroutine(isInFileMode: Boolean, callback: () -> kotlin.Unit, action: m_2) {
    if (!isInFileMode) return
    withFrameNanos(FirstFrameLambda)
    withFrameNanos(SecondFrameLambda)
    kotlin.runCatching { action.requestFocus() }
    callback()
}
