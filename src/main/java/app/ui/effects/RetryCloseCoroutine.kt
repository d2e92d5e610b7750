package app.ui.effects

import app.ui.tvcard.I_2

suspend fun RetryCloseCoroutine(listState: I_2) {
    kotlin.runCatching {
        // An empty list gives -1, clamped to 0 so scrolling targets the first item.
        val lastIndex = listState.h() - 1
        I_2.f(listState, if (lastIndex < 0) 0 else lastIndex)
    }
}
