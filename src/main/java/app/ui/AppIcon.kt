/*
 * Wraps material3 Icon in a composable with the fixed JVM name appIcon so Java can call it; the
 * tint defaults to the current content colour.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material3 Icon under a plain JVM name, so Java code (IconComposable) can call it.
 */
@Composable
@JvmName("appIcon")
fun AppIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    Icon(imageVector, contentDescription, modifier, tint)
}
