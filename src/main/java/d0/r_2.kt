@file:JvmName("r_2")

package d0

import androidx.compose.ui.graphics.Color

/** Color.box-impl(value): the packed colour as a Color object (static pass-through R8 gathered here). */
@JvmName("a")
fun boxColor(value: Long): Any = Color(value.toULong())

/** Color.copy(alpha = alpha) on a packed colour. */
@JvmName("c")
fun copyAlpha(value: Long, alpha: Float): Long = Color(value.toULong()).copy(alpha = alpha).value.toLong()

/** Color.Transparent, packed (static field R8 gathered here). */
@JvmField
val f: Long = Color.Transparent.value.toLong()
