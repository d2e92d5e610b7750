package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Static pass-throughs R8 gathered here; each forwards to the foundation function it stands for. */
object a_2 {
    /** background(brush, shape, alpha): [mask] bit 2 = default shape, bit 4 = default alpha. */
    @JvmStatic
    fun c(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
        modifier.background(brush, if ((mask and 2) != 0 || shape == null) RectangleShape else shape)

    /** background(color, shape), the color as its packed value (Java callers). */
    @JvmStatic
    fun d(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** background(color, shape) (Kotlin callers). */
    @JvmStatic
    fun d(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** rememberScrollState() (initial 0). */
    @JvmStatic
    fun n(composer: androidx.compose.runtime.Composer): ScrollState = support.ComposeCalls.rememberScrollState(composer)

    /** verticalScroll(state). */
    @JvmStatic
    fun p(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** clickable(enabled, onClick = onClick): [mask] bit 1 = default enabled (true). */
    @JvmStatic
    fun j(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = (mask and 1) != 0 || enabled, onClick = onClick)

    /** background(color) with the rectangle shape, for a packed colour. */
    @JvmStatic
    fun e(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
}
