package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Static pass-throughs R8 gathered here; each forwards to the ui focus function it stands for. */
object a_2 {
    /** onFocusChanged(onFocusChanged). */
    @JvmStatic
    fun v(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onFocusChanged)

    /** focusRequester(focusRequester). */
    @JvmStatic
    fun k(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
