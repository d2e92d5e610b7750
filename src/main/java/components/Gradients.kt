package components

import androidx.compose.ui.graphics.Brush
import theme.AppColors

/** Brushes shared by the cards. */
object Gradients {
    /** The filled part of a progress bar, accent to violet. */
    val progress: Brush = Brush.horizontalGradient(listOf(AppColors.Accent, AppColors.accentSecondary))
}
