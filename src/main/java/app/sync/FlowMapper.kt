/*
 * Sits between an upstream flow and a downstream collector: it casts each untyped value to the
 * type its branch expects, derives a new value from it and hands that on. The branch is chosen by
 * index, a val fixed at construction, so one instance applies the same transform to every value.
 * Whoever builds it must pair each index with an upstream of the matching type. If the outer type
 * is wrong, the cast throws in emit. Branches turn database rows into domain models, pick single
 * fields, build sets or maps, or reduce a value to a boolean.
 */
package app.sync

import app.country.CountryUtils
import app.database.impl.CategoryCount
import app.database.impl.ChannelProgress
import app.database.impl.ChannelViewCount
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.WatchProgress
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies one of several fixed transforms, chosen by [index], to each value
 * before passing the result on to [downstream].
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {
    /**
     * Every branch calls downstream.emit exactly once per incoming value. Because that call
     * suspends, the upstream waits until the downstream collector has taken the result.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                        // An empty list yields an empty list. Each row becomes a Category built
                        // from its group title and count, in the same order.
                        @Suppress("UNCHECKED_CAST") val list = value as List<CategoryCount>
                        downstream.emit(list.map { Category(it.groupTitle, it.count) })
                    }
            1 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.FavoriteListEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            2 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.FavoriteListEntity>).firstOrNull { it.toDomain().hasTag("watchlist") }?.toDomain()?.channelIds?.toSet() ?: emptySet()
                        downstream.emit(value)
                    }
            3 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.PlaylistEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            4 -> {
                        // A null profile is passed on as null rather than failing the cast.
                        @Suppress("UNCHECKED_CAST") val value = (value as com.brivetor.streamla.data.db.entity.UserProfileEntity?)?.toDomain()
                        downstream.emit(value)
                    }
            5 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.UserProfileEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            6 -> {
                        // Indexes 6, 7 and 8 apply the same row-to-domain conversion.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.RecordingEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            7 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.RecordingEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            8 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.RecordingEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            9 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.WatchHistoryEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            10 -> {
                        // Only the ids are kept, in incoming order, and duplicates are not
                        // removed.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<ChannelViewCount>).map { it.channelId }
                        downstream.emit(value)
                    }
            11 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.WatchHistoryEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            12 -> {
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.data.db.entity.WatchHistoryEntity>).map { it.toDomain() }
                        downstream.emit(value)
                    }
            13 -> {
                        // Nearly finished counts as complete; short views are left out.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<ChannelProgress>)
                            .map { channelProgress ->
                                val progress = channelProgress.progress
                                // Above 0.92 the entry counts as complete whatever its position,
                                // and no remaining time is given.
                                val progressData = if (progress > 0.92f) {
                                    WatchProgress(fraction = 1.0f, remainingMs = null)
                                } else if (channelProgress.positionMs >= 90_000) {
                                    // The total length is estimated as position divided by
                                    // fraction. For example, 120000 ms at 0.4 gives a total of
                                    // 300000 ms, so 180000 ms remain.
                                    val remaining = channelProgress.positionMs / progress - channelProgress.positionMs
                                    WatchProgress(fraction = progress, remainingMs = remaining.toLong())
                                } else {
                                    null
                                }
                                
                                // Entries below both thresholds become null and are dropped by
                                // filterNotNull. If a channel id appears twice, toMap keeps the
                                // later entry.
                                if (progressData != null) {
                                    channelProgress.channelId to progressData
                                } else {
                                    null
                                }
                            }
                            .filterNotNull()
                            .toMap()
                        downstream.emit(value)
                    }
            14 -> {
                        // A null list becomes an empty list, and a non-null list passes through
                        // unchanged.
                        val value = (value as List<*>?) ?: emptyList<Any?>()
                        downstream.emit(value)
                    }
            15 -> {
                        val value = (value as List<*>?) ?: emptyList<Any?>()
                        downstream.emit(value)
                    }
            16 -> {
                        // The result is true for any non-null list, even an empty one, and false
                        // only for null.
                        val value = (value as List<*>?) != null
                        downstream.emit(value)
                    }
            17 -> {
                        // Each folder is listed once per normalized group title.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<app.flix.ui.SeriesFolder>)
                            .flatMap { folder -> folder.groupTitles.mapTo(HashSet(4)) { CountryUtils.countryKeyOf(it as String) }.map { it to folder } }
                            .groupBy({ it.first }, { it.second })
                        downstream.emit(value)
                    }
            18 -> {
                        // Only the movies are passed on, and the rest of the recommendations are
                        // dropped.
                        @Suppress("UNCHECKED_CAST") val value = (value as app.flix.ui.Recommendations).movies
                        downstream.emit(value)
                    }
            19 -> {
                        // Only the series are passed on, so movie changes still re-emit the same
                        // series list.
                        @Suppress("UNCHECKED_CAST") val value = (value as app.flix.ui.Recommendations).series
                        downstream.emit(value)
                    }
            20 -> {
                        // Duplicates are removed, and the elements keep their first-seen order.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<*>).toSet()
                        downstream.emit(value)
                    }
            21 -> {
                        // Within each channel, programs keep the order they had in the input list.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.domain.model.EpgProgram>).groupBy { it.channelId }
                        downstream.emit(value)
                    }
            22 -> {
                        val value = (value as List<*>?) ?: emptyList<Any?>()
                        downstream.emit(value)
                    }
            23 -> {
                        val value = (value as List<*>?) != null
                        downstream.emit(value)
                    }
            24 -> {
                        // The channel ids of all lists are merged, so an id present in several
                        // lists appears once.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.domain.model.FavoriteList>)
                            .flatMap { it.channelIds }
                            .toSet()
                        downstream.emit(value)
                    }
            25 -> {
                        // Names repeated across categories are kept once, at their first position.
                        @Suppress("UNCHECKED_CAST") val value = (value as List<com.brivetor.streamla.domain.model.Category>)
                            .map { it.name }
                            .distinct()
                        downstream.emit(value)
                    }
            26 -> {
                        // A null channel gives a null id.
                        @Suppress("UNCHECKED_CAST") val value = (value as com.brivetor.streamla.domain.model.Channel?)?.id
                        downstream.emit(value)
                    }
            27 -> {
                        // A null state gives null, not false.
                        @Suppress("UNCHECKED_CAST") val value = (value as app.player2.UpNextState?)?.isReminder
                        downstream.emit(value)
                    }
            28 -> {
                        @Suppress("UNCHECKED_CAST") val it = value as app.player.state.PlaybackPosition
                        // The result is true only for non-live playback with a positive duration,
                        // so a zero or negative duration gives false.
                        val value = !it.isLive && it.durationMs > 0L
                        downstream.emit(value)
                    }
            else -> {
                        // This branch handles every index above 28 and any negative index. It
                        // expects a Pair whose first part is the program list and ignores the
                        // second part. For each channel and start time, the first program seen is
                        // kept.
                        @Suppress("UNCHECKED_CAST") val value = ((value as Pair<*, *>).first as Iterable<EpgProgram>)
                            .distinctBy { it.channelId to it.startTime }
                        downstream.emit(value)
                    }
        }
    }
}
