/*
 * Builds label and icon content for a watch toggle from one watched flag, plus an Int selector.
 */
package app.flix.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import icons.unwatchedIcon
import theme.AppColors as ThemeColors
import widgets.watchedIcon

/**
 * The text names the action, so it states the opposite of the current state.
 */
internal fun watchToggleLabel(watched: Boolean): @Composable () -> Unit = {
    Text(
        text = if (watched) "Mark as Unwatched" else "Mark as Watched",
        color = ThemeColors.labelColor
    )
}

/**
 * The icon has no content description, so the label carries the meaning.
 */
internal fun watchToggleIcon(watched: Boolean): @Composable () -> Unit = {
    Icon(
        imageVector = if (watched) watchedIcon else unwatchedIcon,
        contentDescription = null,
        tint = if (watched) ThemeColors.watchedColor else ThemeColors.unwatchedColor
    )
}

/**
 * Yields 0 when [zero] is set, otherwise the second argument.
 */
internal fun valueOrZero(zero: Boolean): (Int, Int) -> Int = { _, value ->
    if (zero) 0 else value
}
