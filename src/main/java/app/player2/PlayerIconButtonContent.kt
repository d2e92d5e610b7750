/*
 * Shows one of two player slots: index 0 gives the channel picker slot built with 21, and any
 * other index gives the header slot built with 22.
 */
package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui3.ComposeUtils
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

@Composable
internal fun PlayerIconButtonContent(index: Int, viewModel: PlayerViewModel) {
    when (index) {
        0 -> {
            // remember recomputes only when viewModel changes.
            val rememberPlayerState = remember(viewModel) {
                ComposeUtils.rememberPlayerState(viewModel, 21)
            }
            D.b0_2.o(rememberPlayerState, content = PlayerSlotTokens.channelPickerSlot)
        }
        else -> {
            val rememberPlayerState = remember(viewModel) {
                ComposeUtils.rememberPlayerState(viewModel, 22)
            }
            D.b0_2.o(rememberPlayerState, content = PlayerSlotTokens.playerHeaderSlot)
        }
    }
}
