@file:JvmName("f_2")

package C

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(size dp) (static pass-through R8 gathered here from RoundedCornerShapeKt). */
@JvmName("b")
fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
