/*
 * Each call launches two coroutines in the stored scope and returns without waiting for them. The
 * first is a w0_2 block given valueState, the second argument's a and provider. The second is a
 * ResultEmitter whose flag is the first argument's d(), read after the first launch.
 */
package app.player.ui

import D.w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VisibilityCoroutine(
    val scope: CoroutineScope,
    val valueState: L.h0_2<v.o_2?>,
    val provider: v.m_2?
) : suspend (u.m0_2, c0.c_2) -> Unit {

    override suspend fun invoke(settingsUseCase: u.m0_2, pressStartTime: c0.c_2) {
        val offset = pressStartTime.a
        val scope = this.scope
        val valueState = this.valueState
        val provider = this.provider

        scope.launch(
            block = w0_2(valueState, offset, provider, null) as suspend CoroutineScope.() -> Unit
        )

        val flowValue = settingsUseCase.d()

        scope.launch(
            block = ResultEmitter(valueState, flowValue, provider)
        )
    }
}
