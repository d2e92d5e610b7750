/*
 * Turns two untyped inputs into either a computed list or an emitted flow, with the branch fixed
 * by resumeCase at construction. invoke sends cases 0 to 2 to list builders that use the view
 * model's extractTitle2, and passes every other case to invokeOnFlow. invokeOnFlow reads the value
 * as a profile id, or as a title list in case 5, and forwards a watch history, favorite or DAO
 * flow to the collector with emitAll. Inputs are cast without checks, so pairing a case with the
 * wrong value types fails with ClassCastException.
 */
package app.flix.ui

import app.sync.IndexedFlow
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlixRowLambda(
    private val resumeCase: Int,
    private val model: FlixViewModel,
) {

    // Cases 0..2 combine two values into a list; every other case re-emits a flow picked by the value.
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (resumeCase) {
            0 -> buildSuggestions(first as List<WatchHistory>, second as List<SeriesFolder>)
            1 -> filterByYear(first as List<FlixTitle>, second as Int?)
            2 -> filterByName(first as List<FlixTitle>, second as String?)
            else -> invokeOnFlow(first as FlowCollector<Any?>, second)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeOnFlow(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        // Every branch except 5 converts value to a Long profile id first, so an Int or a Long
        // both work, and a non-Number value throws.
        when (resumeCase) {
            3 -> {
                val profileId = (value as Number).toLong()

                val raw =
                    model.watchHistoryRepository.dao.getProgressByChannel(profileId)
                collector.emitAll(IndexedFlow(raw, 13))
            }

            4 -> {
                val profileId = (value as Number).toLong()

                val raw =
                    model.watchHistoryRepository.dao.getRecent(profileId, 6)
                collector.emitAll(IndexedFlow(raw, 12))
            }

            5 -> {
                val items = value as List<FlixTitle>
                val vm = model

                // The title list goes through LoadAndEmitSuspend with a null third argument, and
                // its result is wrapped in WrappedCollector before emitting.
                val hydrated = LoadAndEmitSuspend(vm, items, null)
                collector.emitAll(WrappedCollector(hydrated))
            }

            6 -> {
                val profileId = (value as Number).toLong()
                // Cases 6 and 7 make the same DAO call and differ only in the type string, MOVIE
                // here and SERIES in case 7.
                val raw = model.watchHistoryRepository.dao.getContinueWatchingByType(profileId, "MOVIE", 10)
                collector.emitAll(IndexedFlow(raw, 9))
            }

            7 -> {
                val profileId = (value as Number).toLong()
                val raw = model.watchHistoryRepository.dao.getContinueWatchingByType(profileId, "SERIES", 10)
                collector.emitAll(IndexedFlow(raw, 9))
            }

            8 -> {
                val profileId = (value as Number).toLong()
                collector.emitAll(model.watchHistoryRepository.watchedSeries("SERIES", profileId))
            }

            9 -> {
                val profileId = (value as Number).toLong()
                collector.emitAll(model.watchHistoryRepository.historyFor(profileId))
            }

            10 -> {
                val profileId = (value as Number).toLong()
                collector.emitAll(model.favoriteRepository.favoritesFor(profileId))
            }

            11 -> {
                val profileId = (value as Number).toLong()
                collector.emitAll(model.favoriteRepository.favoritesFor(profileId))
            }

            else -> {
                // Any case not matched above lands here, including 0 to 2 when invokeOnFlow is
                // called directly rather than through invoke.
                val profileId = (value as Number).toLong()
                collector.emitAll(
                    model.watchHistoryRepository.dao.getWatchedChannelIds(
                        profileId
                    )
                )
            }
        }

    }

    /**
     * Keeps titles whose extractTitle2 result equals target exactly; a null target returns an
     * empty list, and a title whose extraction is null never matches.
     */
    private suspend fun filterByName(items: List<FlixTitle>, target: String?): List<FlixTitle> {
        if (target == null) return emptyList()
        val vm = model
        return items.filter { vm.extractTitle2(it.name) == target }
    }

    // Keeps the titles whose parsed year falls into the ten-year bucket.
    private suspend fun filterByYear(
        items: List<FlixTitle>,
        bucket: Int?,
    ): List<FlixTitle> {
        if (bucket == null) return emptyList()
        val vm = model

        // A name whose extracted text is null or not an integer is dropped; with bucket 1990,
        // years 1990 through 1999 pass and 2000 does not.
        return items.filter { item ->
            val year = vm.extractTitle2(item.name)?.let { it.toIntOrNull() }
            year != null && year >= bucket && year < bucket + 10
        }
    }

    suspend fun buildSuggestions(
        progress: List<WatchHistory>,
        folders: List<SeriesFolder>,
    ): List<ContinueSeriesCard> {
        if (progress.isEmpty() || folders.isEmpty()) return emptyList()

        // Maps each episode's channel id to its folder; when two folders share a channel id, the
        // later folder in the list wins.
        val channelToFolder = HashMap<String, SeriesFolder>()
        for (folder in folders) {
            for (ep in folder.episodes) {
                channelToFolder[ep.channel.id] = folder
            }
        }

        val seriesProgress = ArrayList<Pair<WatchHistory, SeriesFolder>>()
        for (it in progress) {
            // History entries whose channel appears in no folder are skipped.
            val folder = channelToFolder[it.channelId] ?: continue
            seriesProgress.add(Pair(it, folder))
        }

        // Grouping is by folder name, so folders with equal names merge into one card; groupBy
        // keeps first-seen order, and the folder used is the one paired with the first entry.
        val grouped = seriesProgress.groupBy { it.second.name }
        val suggestions = ArrayList<ContinueSeriesCard>()

        for ((seriesName, backlog) in grouped) {
            val folder = backlog.first().second
            // Picks the entry with the largest watchedAt; the strict comparison keeps the
            // earliest-listed entry on ties.
            val it = backlog.iterator()
            if (!it.hasNext()) throw NoSuchElementException()
            var latest = it.next()
            if (it.hasNext()) {
                var latestWatchedAt = latest.first.watchedAt
                do {
                    val e = it.next()
                    val eWatchedAt = e.first.watchedAt
                    if (latestWatchedAt < eWatchedAt) {
                        latest = e
                        latestWatchedAt = eWatchedAt
                    }
                } while (it.hasNext())
            }
            val h = latest.first
            val episodes = folder.sortedEpisodes.value
            // If the latest channel is missing from sortedEpisodes, indexOfFirst gives -1,
            // getOrNull returns null and the series is skipped.
            val currentIndex = episodes.indexOfFirst { it.channel.id == h.channelId }
            val currentEpisode = episodes.getOrNull(currentIndex) ?: continue

            // An episode counts as unfinished while its progress is above 0 and at most 92%.
            val inProgress =
                h.progress > 0L.toFloat() && h.progress <= 0.92f
            // Example: progress 0.5 resumes the current episode, while 0.95 or 0 looks up the
            // episode at currentIndex + 1 instead.
            val nextEpisode = if (inProgress) {
                null
            } else {
                episodes.getOrNull(currentIndex + 1)
            }

            // A finished or unstarted last episode has no next one, so that series yields no card.
            if (!inProgress && nextEpisode == null) continue

            // The image is the history's logoUrl, or else the first search term built from the
            // folder poster; trim drops the trailing space left by an empty episode title, and
            // progress is passed only when resuming.
            suggestions.add(
                ContinueSeriesCard(
                    seriesName,
                    h.logoUrl
                        ?: folder.buildSearchTerms(folder.tmdbPosterUrl).first(),
                    currentEpisode.channel,
                    nextEpisode?.channel,
                    if (inProgress) {
                        "Resume ${FlixViewModel.formatEpisodeCode(currentEpisode)}"
                    } else {
                        "Next: ${FlixViewModel.formatEpisodeCode(nextEpisode!!)} ${nextEpisode.episodeTitle}".trim()
                    },
                    if (inProgress) h.progress else null,
                    h.watchedAt
                )
            )
        }

        // Newest activity first, capped at 20 cards.
        return suggestions.sortedByDescending { it.lastWatchedAt }.take(20)
    }

}
