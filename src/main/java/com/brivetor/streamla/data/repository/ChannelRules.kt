package com.brivetor.streamla.data.repository

import app.sync.StreamUrlParser
import com.brivetor.streamla.domain.model.Channel

/** The added-order and adult-content rules applied when channels are stored. */
internal object ChannelRules {

    /** New order values for old ones ([remap]), and the first value free after them ([next]). */
    class Compaction(val remap: Map<Long, Long>, val next: Long)

    /** True when [name] or [group] names adult content. */
    fun isAdult(name: String, group: String?): Boolean =
        StreamUrlParser.adultContentPattern.containsMatchIn(name) ||
            (group != null && StreamUrlParser.adultContentPattern.containsMatchIn(group))

    /** True when [count] new orders from [nowNanos] or above [maxOrder] would not fit below [limit]. */
    fun needsCompaction(nowNanos: Long, maxOrder: Long?, count: Int, limit: Long): Boolean =
        StreamUrlParser.isOutOfWindow(nowNanos, maxOrder, count, limit)

    /** Renumbers [orders] to their ranks 0, 1, 2, ... */
    @Suppress("UNCHECKED_CAST")
    fun compact(orders: List<Long>): Compaction {
        val rebase = StreamUrlParser.buildIndex(ArrayList(orders))
        return Compaction(rebase.map as Map<Long, Long>, rebase.ordinal)
    }

    /**
     * The added order of each of [channels], by position: a channel seen before ([previousIds], by
     * id) keeps its order (renumbered by [compaction]); new ones get fresh orders above all others,
     * the first in the list the highest.
     */
    fun assignOrders(
        channels: List<Channel>,
        previousIds: Map<String, Long?>,
        now: Long,
        compaction: Compaction?,
    ): List<Long?> {
        val newCount = channels.count { previousIds[it.id] == null }
        val maxOrder = previousIds.values.filterNotNull().maxOrNull() ?: 0L
        val nowNanos = minOf(now, 9_223_372_036_853L) * 1_000_000L
        val base = compaction?.next
            ?: maxOf(nowNanos, maxOrder + newCount + 1).coerceAtMost(Long.MAX_VALUE - newCount)
        var nextNew = base + newCount
        return channels.map { channel ->
            val previous = previousIds[channel.id]
            if (previous != null) compaction?.remap?.get(previous) ?: previous else --nextNew
        }
    }
}
