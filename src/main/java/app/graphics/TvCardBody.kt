/*
 * Draws the inside of a TV card in one of three layouts chosen by a TvCardBodyKind, and casts the
 * untyped value to the type that layout reads. Catalog stacks a poster, either a remote image or
 * PosterPlaceholder, under a darkening gradient, with a title and a metadata row below. Label
 * draws a single line of text. Entry draws an accent bar beside a title and subtitle. The active
 * flag changes text, colour or bar height in every layout, but focused is used only by Entry. The
 * caller must pair kind and value correctly, because a mismatch throws ClassCastException during
 * composition.
 */
package app.graphics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors as ThemeColors
import theme.AppDimens as ThemeDimens
import coil.compose.AsyncImage
import app.media.model.CatalogItem2 as CatalogItem
import com.brivetor.streamla.domain.model.ListEntry

/**
 * Card contents chosen by [kind]; [value] holds the item that kind expects
 * (a [CatalogItem], a label [String] or a [ListEntry]).
 */
@Composable
internal fun TvCardBody(
    kind: TvCardBodyKind,
    value: Any,
    active: Boolean,
    focused: Boolean
) {
    when (kind) {
        TvCardBodyKind.Catalog -> {
            // The cast is unchecked: a value that is not a CatalogItem2 throws here, with no
            // fallback.
            val item = value as CatalogItem
            Column {
                Box(modifier = Modifier.fillMaxWidth().height(ThemeDimens.CardPosterHeight)) {
                    // A null posterUrl skips the image load and draws PosterPlaceholder from the
                    // title at 20 sp instead; both fill the fixed-height poster box.
                    if (item.posterUrl != null) {
                        AsyncImage(
                            model = item.posterUrl,
                            contentDescription = item.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        PosterPlaceholder(item.title, Modifier.fillMaxSize(), 20.sp)
                    }
                    // Darkens the lower half of the poster
                    Box(
                        modifier = Modifier.fillMaxSize().background(
                            Brush.verticalGradient(
                                0.5f to Color.Transparent,
                                1.0f to Color.Black.copy(alpha = 0.7f)
                            )
                        )
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp)
                ) {
                    // The title is limited to one ellipsised line, so long names do not change the
                    // card's height.
                    Text(
                        text = item.title,
                        color = ThemeColors.TextPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The year appears only when it is non-null; otherwise its Text is left
                        // out, and the star or note becomes the first element in the row.
                        val subtitle = item.year
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                color = ThemeColors.TextMuted,
                                fontSize = 11.sp
                            )
                        }
                        val rating = item.rating
                        // A null rating counts as 0, so a null, zero or negative rating hides both
                        // the star and the number.
                        if ((rating ?: 0f) > 0f) {
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = ThemeColors.Accent
                            )
                            // Formats to one decimal place using the default locale, so 8.46 shows
                            // as "8.5" in an English locale and may use a comma in others.
                            Text(
                                text = String.format("%.1f", rating),
                                color = ThemeColors.TextSecondary,
                                fontSize = 11.sp
                            )
                        }
                        // For Catalog, active set to false adds a muted note after the year and
                        // rating.
                        if (!active) {
                            Text(
                                text = "Not in library",
                                color = ThemeColors.TextMuted,
                                fontSize = 11.sp
                            )
                        }
                    }
                }
            }
        }
        TvCardBodyKind.Label -> {
            // The same unchecked cast as in Catalog, here to String.
            val label = value as String
            // An active label gets "  (current)" appended and a muted colour; inactive labels use
            // the primary text colour.
            Text(
                text = if (active) label + "  (current)" else label,
                modifier = Modifier.padding(12.dp),
                color = if (active) ThemeColors.TextMuted else ThemeColors.TextPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        TvCardBodyKind.Entry -> {
            // Entry casts to ListEntry and is the only layout that also reads focused.
            val entry = value as ListEntry
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Accent bar, only visible on the active entry
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(if (active) 26.dp else 0.dp)
                        .background(ThemeColors.Accent, RoundedCornerShape(2.dp))
                )
                // The bar keeps its 3 dp width even at 0 dp height, so with this 10 dp spacer the
                // text starts at the same x-offset whether or not the entry is active.
                Spacer(modifier = Modifier.width(10.dp))
                Column {
                    // The title is bold and primary when the entry is active, focused or both;
                    // only when both are false does it use normal weight and the secondary colour.
                    Text(
                        text = entry.title,
                        color = if (!active && !focused) ThemeColors.TextSecondary else ThemeColors.TextPrimary,
                        fontWeight = if (!active && !focused) FontWeight.Normal else FontWeight.Bold,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The subtitle stays muted and one line long in every state.
                    Text(
                        text = entry.subtitle,
                        color = ThemeColors.TextMuted,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Selects the layout, and so the type TvCardBody casts value to: Catalog to CatalogItem2, Label to
 * String, Entry to ListEntry.
 */
enum class TvCardBodyKind {
    Catalog,
    Label,
    Entry
}
