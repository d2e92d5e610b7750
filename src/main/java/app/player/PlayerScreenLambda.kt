/*
 * Composable content that draws the auto-mirrored back-arrow icon tinted with the theme's colorE,
 * with a null content description so it is treated as decorative.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import theme.AppColors as ThemeColors

internal val PlayerScreenLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        tint = ThemeColors.colorE,
    )
}
