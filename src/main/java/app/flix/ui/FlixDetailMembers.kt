/*
 * Adapts series folders and TMDB details to the names the detail panel reads: extension properties
 * rename SeriesFolder and MediaDetails fields, and toMediaDetails builds a MediaDetails from TMDB
 * details. Fields that TMDB details do not supply are filled with null, zero or empty lists, and a
 * vote average of zero or less becomes a null user score. Recommendations have no field in
 * MediaDetails, so toMediaDetails stores them in a side map keyed by the built object, and the
 * recommendations property reads them back from there.
 */
package app.flix.ui

import app.media.remote.CastMember
import app.media.remote.MediaDetails
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import java.util.Collections
import java.util.WeakHashMap

/** The series' title logo (TMDB's), null while none is known. */
val SeriesFolder.titleLogoUrl: String? get() = tmdbLogoUrl

/** The series' image URLs, best first, with [posterUrl] after the provider's cover. */
fun SeriesFolder.imageCandidates(posterUrl: String?): List<String> = buildSearchTerms(posterUrl)

/** The series' name as shown. */
val SeriesFolder.displayName: String get() = name

/** The playlist category the series is in. */
val SeriesFolder.category: String get() = groupTitle

/** The age rating (TMDB's certification). */
val MediaDetails.contentRating: String? get() = certification

/** The TMDB user score. */
val MediaDetails.rating: Float? get() = userScore

/** The series' creators (TMDB lists them where a film has its directors). */
val MediaDetails.creators: List<String> get() = directors

/** The titles TMDB recommends for the series these details were loaded with ([toMediaDetails]). */
val MediaDetails.recommendations: List<String> get() = recommended[this].orEmpty()

/**
 * Weak keys let an entry go once its MediaDetails is no longer reachable, and the synchronized
 * wrapper serialises access from different threads; a MediaDetails not built by toMediaDetails has
 * no entry, so its recommendations read as an empty list.
 */
private val recommended: MutableMap<MediaDetails, List<String>> = Collections.synchronizedMap(WeakHashMap())

/**
 * The series details TMDB gave ([FlixViewModel.detailsCache]) as the detail panel reads them, with
 * the series' [seasonCount] and [episodeCount] and the titles TMDB [recommendations] for it.
 */
fun TmdbMediaDetails.toMediaDetails(seasonCount: Int, episodeCount: Int, recommendations: List<String>): MediaDetails =
    MediaDetails(
        genres = genres, overview = overview, userScore = voteAverage.toFloat().takeIf { it > 0f }, runtime = runtimeMinutes,
        certification = null, languages = emptyList(), cast = cast.map { CastMember(it, "", null) }, tagline = null,
        voteCount = 0, directors = emptyList(), seasonCount = seasonCount, episodeCount = episodeCount, networks = emptyList(),
        status = null, releaseDate = releaseDate, streaming = emptyList(),
    ).also { recommended[it] = recommendations }
