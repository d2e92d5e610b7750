/*
 * Draws the inside of a profile-picker card as a composable function object that takes a BoxScope
 * and a focus flag, so one of the two shared instances can be passed wherever such a lambda is
 * expected. The selector picks the icon and the label text. The focus flag picks both the circle's
 * fill and a single tint used by the icon and the label alike.
 */
package app.profiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

/**
 * Content drawn inside a TvCard on the profile picker. Two card kinds — a
 * guest card and an add-profile card. The circle behind the icon and the
 * label change colour while the card is focused.
 */
class ProfileCardContent(
    private val selector: Int,
) : @Composable (BoxScope, Boolean) -> Unit {
    /**
     * Selector 0 gives the guest branches; any other value, including the 1 used here, falls
     * through to the add-profile branches.
     */
    companion object {
        val GUEST_CARD = ProfileCardContent(0)

        val ADD_PROFILE_CARD = ProfileCardContent(1)
    }

    @Composable
    override fun invoke(scope: BoxScope, focused: Boolean) {
        // The tint is computed once per composition and colours both the icon and the label, so
        // the two switch together when focus changes.
        val tint = if (focused) ThemeColors.TextPrimary else ThemeColors.TextSecondary
        scope.apply {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 96 dp circle whose fill follows focus, while its 1 dp border stays CardBorder
                // in both states.
                Box(
                    Modifier
                        .size(96.dp)
                        .background(
                            if (focused) ThemeColors.CardFocused else ThemeColors.CardBackground,
                            CircleShape,
                        )
                        .border(1.dp, ThemeColors.CardBorder, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    when (selector) {
                        // The guest icon has a null content description and the add icon has a
                        // text one; both are 40 dp, centred in the 96 dp circle.
                        0 -> Icon(
                            imageVector = Icons.Filled.Person,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = tint,
                        )

                        else -> Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = "Add profile",
                            modifier = Modifier.size(40.dp),
                            tint = tint,
                        )
                    }
                }
                Spacer(Modifier.height(14.dp))
                // Only the guest label sets centre alignment and a two-line limit, so its longer
                // text can wrap within the card width; the add label sets neither.
                when (selector) {
                    0 -> Text(
                        text = "Continue as guest",
                        color = tint,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    else -> Text(
                        text = "Add profile",
                        color = tint,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}
