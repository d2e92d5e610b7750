package app.player

import androidx.compose.runtime.Composable
import app.ui.IconComposable
import ui.theme.ThemeColors

/**
 * Composable that draws a back-arrow icon in theme colour E; it has no content description, so
 * accessibility services skip it.
 */
internal val PlayerScreenLambda: @Composable () -> Unit = {
    IconComposable(
        imageVector = ArrowBack(),
        contentDescription = null,
        iconColor = ThemeColors.colorE,
    )
}
