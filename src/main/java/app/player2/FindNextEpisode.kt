/*
 * Finds the episode after a channel by grouping folders off the main thread and stepping one place
 * in its folder's sorted episodes, returning the channel with a label.
 */
package app.player2

import app.flix.ui.buildChannelList
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Find the episode that follows [current] in the playlist grouping.
 */
internal suspend fun findNextEpisode(
    folders: List<CatalogItem>,
    current: Channel
): Pair<Channel, String>? {
    // A failed build and a channel found in no folder both end in null.
    val folder = runCatching {
        withContext(Dispatchers.Default) { buildChannelList(folders) }
    }.getOrNull()?.firstOrNull { it.episodes.any { ep -> ep.channel.id == current.id } }
        ?: return null
    val eps = folder.sortedEpisodes.value
    val idx = eps.indexOfFirst { it.channel.id == current.id }
    if (idx < 0) return null
    val next = eps.getOrNull(idx + 1) ?: return null
    val nextChannel = next.channel as? Channel ?: return null
    // Season 1, episode 3, title "Pilot" gives "S01E03 · Pilot".
    val label = "S${next.seasonNumber.toString().padStart(2, '0')}E${next.episodeNumber.toString().padStart(2, '0')} · ${next.episodeTitle}"
    return Pair(nextChannel, label)
}
