package theme

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.Color
import ui.theme.EasingSpecs

/** The small label over a card's title. */
val CardLabelColor: Color = AppColors.AccentLight

/** A card's title. */
val CardTitleColor: Color = AppColors.TextPrimary

/** A card's description under its title. */
val CardTextColor: Color = AppColors.TextSecondary

/** How a card's parts move as the focus reaches or leaves it: the app's default spring. */
@Suppress("UNCHECKED_CAST")
fun focusAnimationSpec(): AnimationSpec<Float> = EasingSpecs.defaultSpring() as AnimationSpec<Float>
