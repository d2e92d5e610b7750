package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.model.CatalogItem2
import app.media.remote.Provider
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import theme.AppColors

/** The detail screen's round icon button (Back). */
@Composable
fun DetailIconButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(icon, contentDescription = label, tint = AppColors.TextPrimary)
    }
}

/**
 * One action button of the detail screen: the primary one stands out, a busy one (queued or
 * downloading) is dimmed, and a progress below 1 draws a bar under the label.
 */
@Composable
fun DetailActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    primary: Boolean = false,
    busy: Boolean = false,
    progress: Float? = null,
) {
    val container = if (primary) AppColors.Accent else AppColors.Surface
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = if (busy) container.copy(alpha = 0.6f) else container,
            contentColor = AppColors.TextPrimary),
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
        }
        Column {
            Text(label)
            if (progress != null && progress > 0f) {
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.width(72.dp).padding(top = 4.dp))
            }
        }
    }
}

/** The cast, as a row of names. */
@Composable
fun CastRow(cast: List<String>, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text("Cast", color = AppColors.TextPrimary, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        Text(cast.take(12).joinToString(", "), color = AppColors.TextSecondary, fontSize = 14.sp, maxLines = 2)
    }
}

/** Where to watch: one chip per streaming provider; a click opens the provider's page. */
@Composable
fun ProviderRow(providers: List<Provider>, modifier: Modifier = Modifier, onClick: (Provider) -> Unit) {
    Column(modifier) {
        Text("Where to watch", color = AppColors.TextPrimary, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(providers) { provider ->
                Row(
                    Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.Surface).clickable { onClick(provider) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                ) {
                    if (provider.logoUrl != null) {
                        AsyncImage(provider.logoUrl, contentDescription = null, modifier = Modifier.size(20.dp))
                        Spacer(Modifier.width(6.dp))
                    }
                    Text(provider.name, color = AppColors.TextPrimary, fontSize = 14.sp)
                }
            }
        }
    }
}

/** More like this: posters of similar titles, marked when [resolver] says one has a channel here; a click opens one. */
@Composable
fun SimilarRow(items: List<CatalogItem2>, resolver: (Any?) -> Any?, onClick: (Any?) -> Any?, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        Text("More like this", color = AppColors.TextPrimary, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items) { item ->
                Column(Modifier.width(120.dp).clickable { onClick(item) }) {
                    AsyncImage(item.posterUrl, contentDescription = item.title, contentScale = ContentScale.Crop,
                        modifier = Modifier.width(120.dp).height(180.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.Surface))
                    Text(item.title, color = AppColors.TextSecondary, fontSize = 13.sp, maxLines = 1)
                    if (resolver(item) == true) Text("Available", color = AppColors.Accent, fontSize = 11.sp)
                }
            }
        }
    }
}

/**
 * Coil's AsyncImage with the parameters in the order the detail screen passes them (its own Java
 * name is mangled).
 */
@Composable
fun DetailImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: ((AsyncImagePainter.State) -> AsyncImagePainter.State)? = null,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: Int = 1,
) {
    val quality = when (filterQuality) {
        0 -> FilterQuality.None
        2 -> FilterQuality.Medium
        3 -> FilterQuality.High
        else -> FilterQuality.Low
    }
    AsyncImage(model, contentDescription, modifier, transform ?: AsyncImagePainter.DefaultTransform, onState, alignment,
        contentScale, alpha, colorFilter, quality)
}
