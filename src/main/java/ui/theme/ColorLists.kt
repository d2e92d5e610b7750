@file:JvmName("ColorLists")

package ui.theme

import androidx.compose.ui.graphics.Color

/** The packed colour longs as a list of Colors (for Java callers such as ThemeColors). */
fun colorList(values: LongArray): List<Color> = values.map { Color(it.toULong()) }
