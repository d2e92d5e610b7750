package app.graphics

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * The Compose value-class calls the decompiled Java composables of this package make; Java can
 * neither box nor unbox those classes, so colors pass as their packed Long values.
 */
object ComposeBridge {
    /** The packed [color] with its alpha set to [alpha]. */
    @JvmStatic
    fun copyWithAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The packed value of a boxed Color. */
    @JvmStatic
    fun packed(color: Any): Long = (color as Color).value.toLong()

    /** Linear gradient of the packed [colors] from Offset.Zero to Offset.Infinite (the box's diagonal). */
    @JvmStatic
    fun diagonalGradient(colors: LongArray): Brush =
        Brush.linearGradient(colors.map { Color(it.toULong()) }, Offset.Zero, Offset.Infinite)

    /** TextAlign.Center, boxed. */
    @JvmStatic
    @JvmName("centerAlign")
    fun centerAlign(): TextAlign? = TextAlign.Center

    /** RoundedCornerShape with a [radius] in dp. */
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** Coil's AsyncImage of [model] through the singleton image loader, with its load callbacks. */
    @Composable
    @JvmStatic
    fun asyncImage(
        model: Any?,
        contentDescription: String?,
        modifier: Modifier,
        onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
        onError: ((AsyncImagePainter.State.Error) -> Unit)?,
        contentScale: ContentScale,
    ) = AsyncImage(model, contentDescription, modifier, onSuccess = onSuccess, onError = onError, contentScale = contentScale)

    /** [modifier] with a 2 dp accent outline in [shape] while [focused]. */
    @JvmStatic
    fun focusBorder(modifier: Modifier, focused: Boolean, shape: Shape): Modifier =
        if (focused) modifier.border(2.dp, theme.AppColors.Accent, shape) else modifier

    /** Brush.horizontalGradient(colorStops) (its Java name is mangled). */
    @JvmStatic
    fun horizontalGradient(colorStops: Array<Pair<Float, Color>>): Brush = Brush.horizontalGradient(*colorStops)

    /** Brush.verticalGradient(colorStops) (its Java name is mangled). */
    @JvmStatic
    fun verticalGradient(colorStops: Array<Pair<Float, Color>>): Brush = Brush.verticalGradient(*colorStops)
}
