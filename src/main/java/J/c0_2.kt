@file:JvmName("c0_2")

package J

import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** FilterChipDefaults.Height in dp (static field R8 gathered here). */
@JvmField
val a: Float = FilterChipDefaults.Height.value

/**
 * FilterChipDefaults.filterChipColors(selectedContainerColor), the other colours their defaults; R8 kept two
 * folded default colours around it ([before], [after]), which are not used.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
@JvmName("a")
fun filterChipColors(before: Color, selectedContainerColor: Color, after: Color): SelectableChipColors =
    FilterChipDefaults.filterChipColors(selectedContainerColor = selectedContainerColor)
