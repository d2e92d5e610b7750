package app.sync

import com.brivetor.streamla.domain.model.Channel

/** Sort key from a channel's position in [indexByChannelId]; channels not in the map sort last. */
internal fun channelSortKey(indexByChannelId: Map<String, Int>): (Channel) -> Int =
    { indexByChannelId[it.id] ?: Int.MAX_VALUE }

/** Position of a key in [indexByKey], or null when it is not there. */
internal fun <T : Any> indexLookup(indexByKey: Map<T, Int>): (T) -> Int? = { indexByKey[it] }
