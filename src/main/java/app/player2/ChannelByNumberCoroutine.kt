/*
 * Looks up the live channel with the given number and plays it, or logs an info message when no
 * channel matches.
 */
package app.player2

import android.util.Log
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

suspend fun ChannelByNumberCoroutine(viewModel: PlayerViewModel, number: Int) {
    val channel = viewModel.channelRepository.getLiveChannelByNumber(number)

    if (channel == null) {
        Log.i("StreamLA", "No live channel numbered $number")
    } else {
        val list = PlayerViewModel.PLAYBACK_SPEEDS
        viewModel.playChannel(channel)
    }
}
