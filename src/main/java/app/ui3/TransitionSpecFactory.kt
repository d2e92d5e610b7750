package app.ui3

import functions.ItemCallback
import graphics.TransformOrigins
import kotlin.jvm.internal.Lambda
import spec.SpecBuilder
import spec.TweenSpec

class TransitionSpecFactory(arity: Int) : Lambda<Any?>(arity), ItemCallback {
    override fun invoke(o: Any?): Any? {
        // The fade-in lasts 220 ms after a 90 ms delay, matching the scale tween below, so both
        // parts of the enter transition run together.
        val fadeIn: EnterTransition = androidx.compose.animation.a_2.b(SpecBuilder.tween(220, 90, null, 4), 2)
        val scaleSpec: TweenSpec = SpecBuilder.tween(220, 90, null, 4)
        val origin = TransformOrigins.CENTER
        val enterCompanion: Any = EnterTransition.Companion
        // Grows from 92% to full size around the center.
        val scale = Scale(0.92f, origin, scaleSpec)
        val data = TransitionData(null, null, null, scale, false, null, 55)
        val enter = fadeIn.plus(EnterTransition(data))
        // The exit fades out in 90 ms with no delay, so it finishes exactly as the enter animation
        // begins.
        val exit: ExitTransition = androidx.compose.animation.a_2.c(SpecBuilder.tween(90, 0, null, 6), 2)
        return ContentTransform(enter, exit, 0.0f, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = TransitionSpecFactory(1)
    }
}
