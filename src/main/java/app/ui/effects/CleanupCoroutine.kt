package app.ui.effects

import b0.m_2
import D.c0
import kotlin.coroutines.coroutineContext

suspend fun CleanupCoroutine(isInFileMode: Boolean, callback: () -> kotlin.Unit, action: m_2) {
    if (!isInFileMode) return
    // Waits two frames before running the action.
    c0(coroutineContext).B(FirstFrameLambda)
    c0(coroutineContext).B(SecondFrameLambda)
    kotlin.runCatching { action.a() }
    // Callback runs even if the action threw.
    callback()
}
