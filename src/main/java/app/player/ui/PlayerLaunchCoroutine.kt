/*
 * Builds a VisibilityCoroutine over the shared request holder and an app.ui5.J0_2 with case 1,
 * then wraps them with the receiver and its u.m0_2 into a Y0_2 passed to H.a_2.z.
 */
package app.player.ui

import L.p1_2
import kotlinx.coroutines.CoroutineScope
import app.ui5.Y0_2
import app.ui5.o1_2

class PlayerLaunchCoroutine(
    val scope: CoroutineScope,
    val request: L.h0_2<v.o_2?>,
    val state: v.m_2?,
    val playerState: p1_2<*>
) : suspend (app.layout.B_2) -> Unit {

    override suspend fun invoke(receiver: app.layout.B_2) {
        val pressHandler = VisibilityCoroutine(scope, request, state)
        val tapHandler = app.ui5.J0_2(playerState, 1)
        val defaultGesture = o1_2.a
        val pressScope = u.m0_2(receiver)
        H.a_2.z(Y0_2(receiver, pressHandler, tapHandler, pressScope, null))
    }
}
