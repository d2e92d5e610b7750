/*
 * Resolves a text query to one acting person on TMDB, then fetches that person's movie and TV
 * credits in two further requests on the IO dispatcher. Both credit requests need the person id,
 * so the search must succeed first; a missing search result or person id returns early and leaves
 * the view model's filters unchanged. Credits are kept only when their titles match names the view
 * model already holds. Results are written to two view model states only at the end, cancellation
 * propagates, and any other exception is logged and swallowed.
 */
package app.flix.ui

import android.util.Log
import app.country.NameNormalizer
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Searches TMDB for an acting person matching [query] and publishes the local movies
 * and series found in that person's movie and TV credits.
 */
internal class ActorSearch(
    private val viewModel: FlixViewModel,
    private val query: String,
) {
    suspend fun search() {
        try {
            // Without TMDB configuration nothing runs and both filters keep their previous values.
            if (!TmdbApi.isConfigured()) return
            // Encodes the query for the URL so that spaces and symbols survive; for example, "tom
            // hanks" becomes "tom+hanks".
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            val tmdb = viewModel.tmdbApi

            val searchResult =
                withContext(Dispatchers.IO) {
                    tmdb.urlJson("/search/person?query=$encodedQuery&language=en-US")
                }
            val results = searchResult?.optJSONArray("results") ?: return
            // Only the first three search results are checked. The first one with department
            // "Acting" and an id above zero wins, so a director ranked first is skipped, and an
            // acting entry with id 0 falls through to the next one.
            val personId = (0 until minOf(results.length(), 3))
                .map { results.getJSONObject(it) }
                .filter { it.optString("known_for_department") == "Acting" }
                .map { it.optInt("id", 0) }
                .firstOrNull { it > 0 }
                ?: return

            // Normalized keys of the local movie and series names, matched against the credits.
            val localRows = viewModel.movieRows.first()
            val localMovies = viewModel.upcomingTitles.first()
            val localMovieKeys = localRows.map { NameNormalizer.matchKey(NameNormalizer.normalize(it.name)) }
            val localSeriesKeys =
                localMovies.map { NameNormalizer.matchKey(NameNormalizer.normalize(it.name)) }
            val matchedRows = mutableListOf<FlixTitle>()
            val matchedSeries = mutableListOf<SeriesFolder>()
            // Holds prefixed keys so that a title repeated in the credits is matched only once;
            // the "m:" and "s:" prefixes keep a movie and a series with the same name apart.
            val added = HashSet<String>()

            val movieCredits =
                withContext(Dispatchers.IO) {
                    tmdb.urlJson("/person/$personId/movie_credits?language=en-US")
                }
            val movieCast = movieCredits?.optJSONArray("cast")
            if (movieCast != null) {
                // Only the first 40 movie credits are checked.
                for (index in 0 until minOf(movieCast.length(), 40)) {
                    val credit = movieCast.getJSONObject(index)
                    val title = credit.optString("title", "")
                    if (title.isBlank()) continue
                    // A date of "2004-06-11" gives "2004". An empty or short date gives null, so
                    // the match depends on the title alone.
                    val year = credit.optString("release_date", "").take(4).takeIf { it.length == 4 }
                    val normalizedTitle = NameNormalizer.normalize(title)
                    // Titles that normalize to nothing are skipped before the dedup key is built.
                    if (normalizedTitle.isEmpty()) continue
                    val uniqueKey = "m:$normalizedTitle"
                    if (added.add(uniqueKey).not()) continue
                    // A non-null result is used as a position in localRows, because localMovieKeys
                    // was built from localRows in the same order.
                    val localIdx = FlixViewModel.indexOfTitle(title, year, localMovieKeys)
                    if (localIdx != null) matchedRows.add(localRows[localIdx])
                }
            }

            val seriesCredits =
                withContext(Dispatchers.IO) {
                    tmdb.urlJson("/person/$personId/tv_credits?language=en-US")
                }
            val seriesCast = seriesCredits?.optJSONArray("cast")
            if (seriesCast != null) {
                for (index in 0 until minOf(seriesCast.length(), 40)) {
                    val cast = seriesCast.getJSONObject(index)
                    val title = cast.optString("name", "")
                    if (title.isBlank()) continue
                    val normalizedTitle = NameNormalizer.normalize(title)
                    if (normalizedTitle.isEmpty()) continue
                    val uniqueKey = "s:$normalizedTitle"
                    if (added.add(uniqueKey).not()) continue
                    // TV credits pass no year. A match indexes localMovies, whose keys are
                    // localSeriesKeys.
                    val localIdx = FlixViewModel.indexOfTitle(title, null, localSeriesKeys)
                    if (localIdx != null) matchedSeries.add(localMovies[localIdx])
                }
            }

            // Publishes at most 30 movie matches and 30 series matches; an actor with no local
            // matches sets both to empty lists.
            viewModel.genreFilter.value = matchedRows.take(30)
            viewModel.yearFilter.value = matchedSeries.take(30)
        } catch (cancelled: CancellationException) {
            // Rethrowing lets coroutine cancellation finish normally instead of being logged as a
            // failed search.
            throw cancelled
        } catch (e: Exception) {
            Log.w("StreamLA", "Actor search failed", e)
        }
    }
}
