@file:JvmName("a_2")

package D0

import androidx.compose.ui.text.font.FontStyle
import ui.theme.ThemeColors

/** The screen background with no alpha: the clear end of the detail scrims. */
@JvmName("u")
fun clearBackground(): Long = app.graphics.ComposeBridge.copyWithAlpha(ThemeColors.DEEP_BLACK, 0f)

/** FontStyle.box-impl(value): 1 = italic (static pass-through). */
@JvmName("k")
fun fontStyle(value: Int): Any = FontStyle(value)
