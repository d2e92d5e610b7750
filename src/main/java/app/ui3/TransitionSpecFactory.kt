/*
 * Builds an enter/exit ContentTransform for switching animated content and ignores its argument; a
 * new transform is created on each call.
 */
package app.ui3

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.TransformOrigin

class TransitionSpecFactory(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Incoming content fades in and scales up from 0.92 about the center, both over 220 ms
        // after a 90 ms delay. Outgoing content fades out over 90 ms with no delay.
        val fadeIn = fadeIn(tween(220, 90))
        val scaleSpec = tween<Float>(220, 90)
        val origin = TransformOrigin.Center
        val enter = fadeIn.plus(scaleIn(scaleSpec, 0.92f, origin))
        val exit = fadeOut(tween(90, 0))
        return enter togetherWith exit
    }

    companion object {
        @JvmField
        val INSTANCE = TransitionSpecFactory(1)
    }
}
