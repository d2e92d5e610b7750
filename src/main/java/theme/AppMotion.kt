package theme

import androidx.compose.animation.core.AnimationSpec
import ui.theme.EasingSpecs

/** The app's motion specs. */
object AppMotion {
    /** How a card grows or shrinks as the remote's focus reaches or leaves it. */
    @Suppress("UNCHECKED_CAST")
    fun focusSpec(): AnimationSpec<Float> = EasingSpecs.defaultSpring() as AnimationSpec<Float>
}
