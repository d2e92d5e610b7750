/*
 * Supplies the title and the body text of a confirmation dialog for deleting a playlist, one
 * composable object per variant.
 */
package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors as ThemeColors

import com.brivetor.streamla.domain.model.Playlist

// PlaylistDialogLambda -- title and body text of the delete-playlist confirmation dialog.

internal class PlaylistDialogLambda(
    private val variant: Int,
    private val playlist: Playlist
) : @Composable () -> Unit {

    /** The order SettingsScreen passes the arguments in. */
    constructor(playlist: Playlist, variant: Int) : this(variant, playlist)

    @Composable
    override fun invoke() {
        // Variant 0 is the bold title and any other value gives the body, so a playlist named News
        // with 40 channels yields "Delete News?" or a body starting "Its 40 channels".
        when (variant) {
            0 -> DeleteText()
            else -> ChannelsText()
        }
    }

    @Composable
    private fun DeleteText() {
        Text(text = "Delete ${playlist.name}?", fontWeight = FontWeight.Bold)
    }

    @Composable
    private fun ChannelsText() {
        Text(
            text = "Its ${playlist.channelCount} channels are removed from ChannelDeck. You can add the playlist again at any time.",
            color = ThemeColors.dialogTextColor
        )
    }
}
