/*
 * Fetches titles similar to a TMDB id, keeps up to 15 with non-blank titles and drops the one
 * matching the current detail title. Each remaining title is paired with the first local channel
 * of the same content type whose name contains it, and the list is published to matchesState. If
 * no usable titles exist, matchesState is left unchanged.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import sync.ChannelFilterSuspend
import app.sync.TmdbRefreshJob
import app.country.NameNormalizer

/** Loads similar titles from the TMDB cache and links each to a matching local channel. */
class SimilarItemsCoroutine(
    val tmdbId: Int,
    val detailModel: DetailViewModel,
    val movieMode: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * @param scope the coroutine scope
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val tmdbCache = detailModel.tmdbCache
        // Series use similarSeries; movies use a cached lookup under a per-id key with a refresh
        // job.
        val results = if (!movieMode) {
            tmdbCache.similarSeries(tmdbId)
        } else {
            tmdbCache.getCached("similar:movie:$tmdbId", TmdbRefreshJob(tmdbCache, tmdbId, null))
        }
        // Blank titles are removed before take, so 20 results with 3 blank still yield 15 titles.
        val similar = results
            .filter { !it.title.isBlank() }
            .take(15)
        if (similar.isEmpty()) return

        // The current title is tokenized and then normalized, while candidate titles below are
        // only normalized before comparison.
        val currentKey = NameNormalizer.normalize(
            NameNormalizer
                .tokenize(
                    detailModel.detailState.value.title,
                ),
        )
        val channelRepository = detailModel.channelRepository
        // first() takes only the first combined emission, a one-time snapshot of the channel list.
        val channels = combine(
            channelRepository.dao.getAll(),
            channelRepository.store.changes,
            ChannelFilterSuspend(1, null),
        ).first()
        val contentType = if (movieMode) "MOVIE" else "SERIES"
        // Title matching ignores case; a year, when present, must also appear in the channel name
        // with exact case.
        val matches = similar
            .filterNot {
                val title = it.title
                NameNormalizer.normalize(title) == currentKey
            }.map { item ->
                val match = channels.firstOrNull { channel ->
                    channel.contentType == contentType &&
                        channel.name.contains(item.title, true) &&
                        (item.year == null || channel.name.contains(item.year, false))
                }
                SimilarTitle(
                    item = item,
                    localChannelId = match?.id,
                )
            }
        detailModel.matchesState.value = matches
    }
}
