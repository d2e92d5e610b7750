/*
 * Turns a saved-channel count into a SAVING RefreshProgress update, using the parsed result's
 * channel count as the total.
 */
package app.sync

import com.brivetor.streamla.data.parser.M3uParser.ParseResult

class SaveProgressListener(
    private val callback: (RefreshProgress) -> Unit,
    private val items: ParseResult,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(saved: Int) {
        when (kind) {
            // Example: 40 saved from a 100-channel parse reports 40 of 100.
            0 -> callback(RefreshProgress(ImportState.SAVING, channelsSaved = saved, channelsTotal = items.channels.size))
            else -> callback(RefreshProgress(ImportState.SAVING, channelsSaved = saved, channelsTotal = items.channels.size))
        }
    }
}
