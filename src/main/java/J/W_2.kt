@file:JvmName("W_2")

package J

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** CardDefaults.cardColors(containerColor), the other colours their defaults (static pass-through R8 gathered here). */
@Composable
@JvmName("b")
fun cardColors(containerColor: Color): CardColors = CardDefaults.cardColors(containerColor = containerColor)
