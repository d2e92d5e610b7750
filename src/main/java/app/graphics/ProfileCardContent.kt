/*
 * Draws the inside of a card within a Box, in one of two layouts chosen by variant: an optional
 * icon beside a text label, or a profile tile with an animated avatar ring, a name row and kids
 * markers. The untyped data is cast per variant, to a nullable ImageVector for layout 0 and to a
 * UserProfile for every other value, and accentColor tints the icon, label and avatar in both.
 * Constructor values fix the content, while selected is passed on each call, so the caller decides
 * focus every time it renders.
 */
package app.graphics

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivetor.streamla.domain.model.UserProfile
import ui.theme.EasingSpecs
import theme.AppColors as ThemeColors

internal class ProfileCardContent(
    private val data: Any?,
    private val accentColor: Color,
    private val label: String,
    private val variant: Int,
) {
    /**
     * As a BoxScope extension, this can only be called where a BoxScope receiver is in scope, such
     * as inside a Box's content lambda.
     */
    @Composable
    fun BoxScope.renderContent(selected: Boolean) {
        when (variant) {
            0 -> {
                // The cast is nullable, so null data gives a row with the label only, while a
                // non-null value of any other type throws ClassCastException.
                val icon = data as ImageVector?
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = accentColor,
                        )
                        // The 10 dp gap sits inside the icon branch, so a label with no icon
                        // starts flush against the row's padding.
                        Spacer(Modifier.width(10.dp))
                    }
                    Text(text = label, color = accentColor, style = MaterialTheme.typography.labelLarge)
                }
            }
            else -> {
                // Unlike variant 0, this cast is non-null, so null data or any other type throws
                // here.
                val profile = data as UserProfile
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The ring fades in to fully opaque when the card is selected or the profile
                    // is active, and fades out to invisible otherwise, over 420 ms with no delay;
                    // the label string only names the animation for tooling.
                    val avatarAlpha by animateFloatAsState(
                        targetValue = if (selected || profile.isActive) 1f else 0f,
                        animationSpec = tween(420, 0, EasingSpecs.PRIMARY_EASING),
                        label = "profileRing",
                    )

                    // Avatar: a fading gradient ring behind a bordered gradient disc.
                    Box(contentAlignment = Alignment.Center) {
                        // The ring is drawn first, so the 96 dp disc covers its centre and leaves
                        // a 4 dp band showing on each side (104 minus 96 is 8, split evenly by the
                        // centred alignment). The fade is applied through a graphics layer, so it
                        // changes the ring's opacity without altering its size or layout.
                        Box(
                            modifier = Modifier
                                .size(104.dp)
                                .graphicsLayer { alpha = avatarAlpha }
                                .background(
                                    Brush.linearGradient(listOf(accentColor, Color.DarkGray.copy(alpha = 0.85f))),
                                    CircleShape,
                                ),
                        )
                        // The disc's gradient runs from nearly opaque accent to about half-opaque
                        // accent, ringed by a 1 dp border in the theme's avatar colour.
                        Box(
                            modifier = Modifier
                                .size(96.dp)
                                .background(
                                    Brush.linearGradient(
                                        listOf(accentColor.copy(alpha = 0.95f), accentColor.copy(alpha = 0.55f)),
                                    ),
                                    CircleShape,
                                )
                                .border(1.dp, ThemeColors.avatarBorder, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Kids profiles show a child-care icon in the disc instead of the
                            // label text.
                            if (profile.isKidsProfile) {
                                Icon(
                                    imageVector = Icons.Filled.ChildCare,
                                    contentDescription = null,
                                    modifier = Modifier.size(44.dp),
                                    tint = Color.DarkGray,
                                )
                            } else {
                                // The explicit fontSize and fontWeight take precedence over the
                                // matching values in displayMedium, so only the style's other
                                // attributes apply.
                                Text(
                                    text = label,
                                    color = Color.DarkGray,
                                    fontSize = 32.sp,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.displayMedium,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(14.dp))
                    // Name row beneath the avatar, with a lock for PIN-protected profiles
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only whether a pin code is present matters here; its value is never
                        // shown.
                        if (profile.pinCode != null) {
                            Icon(
                                imageVector = Icons.Filled.Lock,
                                contentDescription = "PIN protected",
                                modifier = Modifier.size(13.dp),
                                tint = ThemeColors.pinIcon,
                            )
                            Spacer(Modifier.width(5.dp))
                        }
                        // The name colour follows selection alone, not isActive as the ring does,
                        // and a long name is cut to one line ending in an ellipsis.
                        Text(
                            text = profile.name,
                            color = if (selected) ThemeColors.focusedText else ThemeColors.unfocusedText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    // Kids profiles also get a text badge under the name, separated by a 4 dp gap,
                    // in addition to the icon in the disc.
                    if (profile.isKidsProfile) {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = "Kids",
                            color = ThemeColors.kidsBadge,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }
}
