/*
 * Stateless function objects: one makes a node unfocusable; the two no-op frame callbacks let
 * CleanupCoroutine wait one frame each.
 */
package app.ui.effects

import androidx.compose.ui.focus.FocusProperties

object FocusPropertyLambda : (FocusProperties) -> kotlin.Unit {
    override fun invoke(properties: FocusProperties) {
        properties.canFocus = false
    }
}

object FirstFrameLambda : (Long) -> kotlin.Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

object SecondFrameLambda : (Long) -> kotlin.Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
