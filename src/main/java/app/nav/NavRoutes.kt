/*
 * Builds the route strings for the player and detail screens and the option set for channel
 * routes. Channel ids and detail values go through Uri.encode, so reserved characters cannot split
 * the path or the query. Absent values are either sent as -1 (player) or dropped (detail), and
 * similar titles reuse the detail builder with only a poster and a rating.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavOptionsBuilder

/** Player routes: "player/{channelId}?start={start}&catchupStart={catchupStart}&catchupEnd={catchupEnd}"; -1 = no value. */
object ErrorState {
    /**
     * Example: routeFor("a/b") gives "player/a%2Fb?start=-1", and catchupRouteFor appends its two
     * values after that -1 start.
     */
    fun routeFor(channelId: String, resumePositionMs: Long = -1L): String =
        "player/" + Uri.encode(channelId) + "?start=" + resumePositionMs

    /** A null [resume] starts where the player would by itself. */
    fun buildRoute(channelId: String, resume: Long?): String = routeFor(channelId, resume ?: -1L)

    /** A past programme (its start and end) of a catch-up channel, played from the panel's archive. */
    fun catchupRouteFor(channelId: String, startMs: Long, endMs: Long): String =
        routeFor(channelId) + "&catchupStart=" + startMs + "&catchupEnd=" + endMs
}

/** Navigation options of the channel routes. */
object ActionCallback {
    /**
     * launchSingleTop keeps a route that is already on top of the back stack from being stacked a
     * second time.
     */
    val channelOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}

/**
 * Detail routes: "detail/{channelId}?title={title}&year={year}&backdropUrl={backdropUrl}&posterUrl={posterUrl}
 * &rating={rating}&overview={overview}"; null values are left out.
 */
object ChannelRoute {
    /**
     * Example: title "Up", channelId "42" and all else null give "detail/42?title=Up"; with every
     * value null the route ends in a bare "?".
     */
    fun build(
        title: String?,
        year: String?,
        backdropUrl: String?,
        posterUrl: String?,
        rating: String?,
        overview: String?,
        channelId: String,
    ): String = "detail/" + Uri.encode(channelId) + listOf(
        "title" to title,
        "year" to year,
        "backdropUrl" to backdropUrl,
        "posterUrl" to posterUrl,
        "rating" to rating,
        "overview" to overview,
    ).filter { it.second != null }.joinToString("&", prefix = "?") { it.first + "=" + Uri.encode(it.second) }
}

/** The detail route of a similar title; its TMDB id and kind are not route arguments. */
object SimilarRoutes {
    @Suppress("UNUSED_PARAMETER")
    fun routeFor(
        contentId: String,
        kind: Any?,
        poster: String?,
        title: String,
        year: String?,
        rating: Float?,
        channelId: String,
    ): String = ChannelRoute.build(title, year, null, poster, rating?.toString(), null, channelId)
}
