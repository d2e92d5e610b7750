package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.brivetor.streamla.domain.model.Playlist

// PlaylistDialogLambda -- title and body text of the delete-playlist confirmation dialog.

internal class PlaylistDialogLambda(
    private val variant: Int,
    private val playlist: Playlist
) {

    @Composable
    operator fun invoke() {
        // Variant 0 is the dialog title. Any other value is the body text.
        when (variant) {
            0 -> DeleteText()
            else -> ChannelsText()
        }
    }

    @Composable
    private fun DeleteText() {
        Text(text = "Delete ${playlist.name}?", fontWeight = D0.m_2.p)
    }

    @Composable
    private fun ChannelsText() {
        // channelCount is shown as stored. For example, a count of 0 reads "Its 0 channels".
        Text(
            text = "Its ${playlist.channelCount} channels are removed from ChannelDeck. You can add the playlist again at any time.",
            color = ThemeColors.dialogTextColor
        )
    }
}
