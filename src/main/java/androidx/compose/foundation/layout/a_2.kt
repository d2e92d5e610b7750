package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Static pass-throughs R8 gathered here; each forwards to the foundation layout function it stands for. */
object a_2 {
    /** padding(all) in dp. */
    @JvmStatic
    fun p(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical) in dp. */
    @JvmStatic
    fun q(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Spacer(modifier). */
    @JvmStatic
    fun d(modifier: Modifier, composer: androidx.compose.runtime.Composer) = foundation.ComposeFunctions.spacer(modifier, composer)

    /** padding(horizontal, vertical) in dp: [mask] bit 1 = default horizontal (0), bit 2 = default vertical (0). */
    @JvmStatic
    fun r(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if ((mask and 1) != 0) 0.dp else horizontal.dp, if ((mask and 2) != 0) 0.dp else vertical.dp)

    /** padding(start, top, end, bottom) in dp. */
    @JvmStatic
    fun s(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom) in dp: [mask] bits 1, 2, 4, 8 = default (0) start, top, end, bottom. */
    @JvmStatic
    fun t(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(if ((mask and 1) != 0) 0.dp else start.dp, if ((mask and 2) != 0) 0.dp else top.dp,
            if ((mask and 4) != 0) 0.dp else end.dp, if ((mask and 8) != 0) 0.dp else bottom.dp)

    /** padding(horizontal, vertical) (Kotlin callers). */
    @JvmStatic
    fun q(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)
}
