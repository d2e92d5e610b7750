@file:JvmName("x_2")

package f2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The detail screen's poster as a dimmed full background, for titles without a backdrop. */
@JvmName("a")
@Composable
fun PosterBackground(url: String?, modifier: Modifier = Modifier, tint: Long = 0L) {
    if (url == null) return
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop, alpha = 0.35f)
}
