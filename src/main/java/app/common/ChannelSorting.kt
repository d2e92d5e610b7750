/*
 * Sorts a channel list for display, with one comparator per mode. Most modes fall back to a
 * case-insensitive name order to break ties.
 */
package app.common

import app.sorting.ChannelSortMode
import com.brivetor.streamla.domain.model.Channel

/**
 * Orders [channels] by [mode]. Name and number follow [ascending]; the ranking modes put the
 * ranked channels first in rank order ([recent] and [mostWatched] are ids, top first) and the rest
 * after them by name; CUSTOM keeps the given (saved) order.
 */
fun sortChannels(
    channels: List<Channel>,
    mode: ChannelSortMode,
    ascending: Boolean,
    recent: List<String>,
    favourites: Collection<String>,
    mostWatched: List<String>,
): List<Channel> {
    // Case is ignored, so "bbc" and "BBC" compare equal. sortedWith is stable, so equal names keep
    // their input order.
    val byName = compareBy<Channel, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
    return when (mode) {
        ChannelSortMode.NAME -> channels.sortedWith(if (ascending) byName else byName.reversed())
        ChannelSortMode.NUMBER -> {
            // Channels without a number sort after the numbered ones.
            val byNumber = compareBy<Channel> { it.channelNumber ?: Int.MAX_VALUE }.then(byName)
            // Reversing byNumber also reverses its name tie-break. Unnumbered channels map to
            // Int.MAX_VALUE, so in descending order they come first.
            channels.sortedWith(if (ascending) byNumber else byNumber.reversed())
        }
        ChannelSortMode.RECENTLY_PLAYED -> channels.sortedWith(rankedFirst(recent).then(byName))
        ChannelSortMode.MOST_WATCHED -> channels.sortedWith(rankedFirst(mostWatched).then(byName))
        // false sorts before true, so a favourite (whose key is false) comes before every other
        // channel.
        ChannelSortMode.FAVORITES_FIRST -> channels.sortedWith(compareBy<Channel> { it.id !in favourites }.then(byName))
        // The same list instance is returned, not a copy.
        ChannelSortMode.CUSTOM -> channels
    }
}

/** Compares channels by their index in [ids]; ids not listed come last. */
private fun rankedFirst(ids: List<String>): Comparator<Channel> {
    // associate keeps the last pair for a repeated id: with ids [a, b, a], a gets rank 2 and b
    // gets rank 1.
    val rank = ids.withIndex().associate { it.value to it.index }
    return compareBy { rank[it.id] ?: Int.MAX_VALUE }
}
