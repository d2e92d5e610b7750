/*
 * Bundles a card's arguments into an object whose composable invoke picks, by variant, a title
 * card or a profile card, casting the untyped source to the style or slot type each one expects.
 */
package app.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.player.ViewSlot

internal class CardContentLambda(
    private val variant: Int,
    private val title: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    // Recomposition flags that the Compose compiler forwards to the card.
    private val changedFlags: Int,
    private val flags: Int,
    private val source: Any?,
    private val icon: ImageVector?,
    private val color: Color?,
    private val alternateColor: Color?,
    private val onSecondaryAction: (() -> Unit)? = null,
    private val onTertiaryAction: (() -> Unit)? = null,
    private val onQuaternaryAction: (() -> Unit)? = null,
) {
    @Composable
    operator fun invoke() {
        // Variant 0 renders TitleCard with source as a TitleCardStyle; any other value renders
        // ProfileCard, so source must then be a ViewSlot and all three optional actions non-null,
        // or the cast or !! throws.
        when (variant) {
            0 -> TitleCard(title, onClick, modifier, source as TitleCardStyle, icon, selected, color, alternateColor)
            else -> ProfileCard(
                source as ViewSlot,
                title,
                selected,
                onClick,
                onSecondaryAction!!,
                onTertiaryAction!!,
                onQuaternaryAction!!,
                modifier,
            )
        }
    }
}
