package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Static fields and pass-throughs R8 gathered here; each stands for the foundation layout member named. */
object d_2 {
    /** Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** width(width) in dp. */
    @JvmStatic
    fun p(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** width(width) (Kotlin callers). */
    @JvmStatic
    fun p(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

    /** width(width dp) for a whole number of dp (Kotlin callers). */
    @JvmStatic
    fun p(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)

    /** height(height dp). */
    @JvmStatic
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** size(size dp). */
    @JvmStatic
    fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** widthIn(min, max) in dp: [mask] bit 1 = default min, bit 2 = default max (both unspecified). */
    @JvmStatic
    fun q(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(if ((mask and 1) != 0) Dp.Unspecified else min.dp, if ((mask and 2) != 0) Dp.Unspecified else max.dp)

    /** Modifier.fillMaxSize(). */
    @JvmStatic
    fun d(modifier: Modifier): Modifier = modifier.fillMaxSize()

    /** Modifier.fillMaxHeight(). */
    @JvmStatic
    fun c(modifier: Modifier): Modifier = modifier.fillMaxHeight()

    /** Modifier.fillMaxWidth(). */
    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** Modifier.heightIn(min, max) in dp: [mask] bit 1 = default min, bit 2 = default max. */
    @JvmStatic
    fun i(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
}
