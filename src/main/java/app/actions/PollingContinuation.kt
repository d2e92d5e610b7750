/*
 * Loops without end, running a fresh UiActionLambda through B on each pass and calling H.a_2.O
 * whenever the shared progress then reads 0.
 */
package app.actions

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

suspend fun T2.B_2.poll(store: L.h0_2, source: FavoriteDao) {
    val progress = Ref.FloatRef()
    // Starting at 1 keeps the zero branch closed until the action, which holds this ref, sets it
    // to 0.
    progress.element = 1.0f
    while (true) {
        val action = UiActionLambda(store, source, progress, this, 1)
        ActivityComponentModule.c(coroutineContext[s0.E0_2.k])
        D.b0_2.c0(coroutineContext).B(action)
        if (progress.element == 0.0f) {
            val collector = D.b0_2.B0(ScopeReadLambda(0, this))
            H.a_2.O(collector, HttpResponse(2, null))
        }
    }
}
