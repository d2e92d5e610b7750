package app.flix.ui

import androidx.compose.runtime.MutableState

/** Kind 0 clears both states; other kinds set the flag and store the current time. */
internal class ResetStateAction(
    private val enabledState: MutableState<Any?>,
    private val timestampState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both states become null, distinct from the true flag and timestamp that other kinds
            // store.
            0 -> {
                enabledState.value = null
                timestampState.value = null
            }
            else -> { enabledState.value = true; timestampState.value = System.currentTimeMillis()
            }
        }
    }
}
