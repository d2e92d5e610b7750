/*
 * Gives Kotlin callers default arguments for PosterCard.ImageOrTitle and unpacks Compose unit
 * types into plain numbers before the call: padding goes as its dp number and fontSize goes
 * through ComposerHelpers.sp.
 */
package app.graphics

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import support.ComposerHelpers

/**
 * Kotlin entry to [PosterCard.ImageOrTitle] with its defaults: the artwork at [imageUrl], or the
 * abbreviation of [title] when there is none or it fails to load. [fontSize] is in sp.
 */
@Composable
fun ImageOrTitle(
    title: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    contentScale: ContentScale = ContentScale.Fit,
    padding: Dp = 14.dp,
    fontSize: TextUnit = 26.sp,
    onResult: ((Float?) -> Unit)? = null,
) {
    // padding.value is the number of dp, e.g. the default 14.dp passes 14f; onResult is passed on
    // as given, null included, and currentComposer hands over this call's composer explicitly.
    PosterCard.ImageOrTitle(title, imageUrl, modifier, shape, contentScale, padding.value, ComposerHelpers.sp(fontSize.value), onResult, currentComposer, 0, 0)
}
