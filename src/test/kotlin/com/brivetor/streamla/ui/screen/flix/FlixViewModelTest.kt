/*
 * Exercises FlixViewModel over an Xtream playlist served by StubServer, with TMDB on or off. Each
 * test calls flix, which sets the TMDB properties, imports the playlist and then builds the model.
 * The test then waits through idleUntil, which steps the main looper where the model's flows and
 * debounces run. The tests cover movie and series rows, search, hidden and reordered categories,
 * favourites, watched state, TMDB extras, next-episode lookup and continue-watching. One
 * ProfileRepository is shared by the model and the direct lookups, so both read the same active
 * profile.
 */
package com.brivetor.streamla.ui.screen.flix

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.flix.ui.ContentType
import app.player2.findNextEpisode
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Flix screens' jobs: movie and series rows of an Xtream playlist, their search, and what TMDB tells of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlixViewModelTest : PlaylistTestBase() {

    /**
     * One client serves the player built in aFilmLeftPartWayShowsInContinueWatching.
     */
    private val client = OkHttpClient()
    private val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())

    /** The playlist imported and the model built as Hilt builds it, TMDB pointed at the stand-in when [tmdb]. */
    private fun flix(tmdb: Boolean): FlixViewModel {
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, if (tmdb) "stub-tmdb-key" else "")
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        return flixViewModel(profiles)
    }

    @Test
    fun moviesAndSeriesRowsOfAnXtreamPlaylistAndTheirSearch() {
        val model = flix(tmdb = false)
        // Three films across two groups: movieRows has size 3, while the group titles reduce to
        // the two checked below.
        idleUntil { model.movieRows.value.size == 3 && model.upcomingTitles.value.size == 2 }
        assertEquals(setOf("Drama Films", "Thrillers"), model.movieRows.value.map { it.groupTitle }.toSet())
        // Cover URLs can arrive after the titles themselves, so there is a separate wait for them.
        idleUntil { model.upcomingTitles.value.all { it.providerCoverUrl != null } }
        // The episode counts, 3 and 2, come from the playlist's series.
        assertEquals(
            listOf(Triple("Northern Lights", 3, "${stub.baseUrl}/images/poster-northern.png"), Triple("The Long Road", 2, "${stub.baseUrl}/images/poster-road.png")),
            model.upcomingTitles.value.map { Triple(it.name, it.episodeCount, it.providerCoverUrl) },
        )
        // With TMDB off, the model's error text says which features are unavailable.
        assertEquals("TMDb is not configured in this build — Trending, ratings and artwork are unavailable.", model.error.value)

        // The lowercase query still finds "The Quiet Harbour (2019)". idleUntil advances the clock
        // past the search debounce.
        model.updateSearchQuery("harbour")
        idleUntil { model.searchResults.value.isNotEmpty() }
        assertEquals(listOf("The Quiet Harbour (2019)"), model.searchResults.value.map { it.name })
        // The series search answers on the Series tab.
        model.selectContentType(ContentType.SERIES)
        model.updateSearchQuery("road")
        // On the Series tab the movie results must be empty while the series results fill.
        idleUntil { model.seriesSearchResults.value.isNotEmpty() && model.searchResults.value.isEmpty() }
        assertEquals(listOf("The Long Road"), model.seriesSearchResults.value.map { it.name })

        // Hiding a category through prefs alone is enough: the model's rows drop Thrillers without
        // being rebuilt.
        prefs.addHiddenFlixCategory("Thrillers")
        idleUntil { model.movieRows.value.map { it.groupTitle }.toSet() == setOf("Drama Films") }
    }

    @Test
    fun tmdbArtworkDetailsTrailersAndSimilarTitles() {
        val model = flix(tmdb = true)
        // Trending needs TMDB, so this wait only passes with the key set.
        idleUntil { model.movieRows.value.size == 3 && model.upcomingTitles.value.size == 2 && model.trending.value.isNotEmpty() }
        assertEquals(null, model.error.value)
        // Trending results are keyed by time window; the "day" list holds TMDB's title without the
        // year.
        assertEquals(listOf("The Quiet Harbour"), model.trending.value.getValue("day"))

        val film = model.movieRows.value.first { it.name == "The Quiet Harbour (2019)" }
        // These calls start independent lookups. The wait below covers every cache and flow they
        // fill, in any order.
        model.onTitleConfirmed(film)
        model.requestSeries("Northern Lights")
        model.requestSeriesExtras("Northern Lights")
        idleUntil {
            film.id in model.folderIdFlow.value && model.folderCache.containsKey(film.id) && model.detailsCache.containsKey("Northern Lights") &&
                model.trailerCache.containsKey("Northern Lights") && "Northern Lights" in model.tvEntries.value && "Northern Lights" in model.trailers.value
        }
        assertEquals("Northern Lights", model.detailsCache.getValue("Northern Lights").title)
        assertEquals(listOf("The Long Road"), model.tvEntries.value.getValue("Northern Lights"))
        // Trailers come back as YouTube watch URLs.
        assertEquals(true, model.trailers.value.getValue("Northern Lights").startsWith("https://www.youtube.com/watch?v="))

        // buildSuggestions suspends, so it runs blocking here. It returns local channels, named
        // with their year, for the similar TMDB titles.
        val suggestions = runBlocking { model.buildSuggestions(listOf(film)) }
        assertEquals(setOf("Paper Lanterns (2018)", "Midnight Relay (2021)"), suggestions.map { it.name }.toSet())
    }

    @Test
    fun actorSearchFindsTheLocalTitlesOfTheActor() {
        val model = flix(tmdb = true)
        idleUntil { model.movieRows.value.size == 3 && model.upcomingTitles.value.size == 2 }
        // The actor's local titles land in two lists: two films in genreFilter and one series in
        // yearFilter.
        model.searchActor("Ada Marsh")
        idleUntil { model.genreFilter.value.isNotEmpty() && model.yearFilter.value.isNotEmpty() }
        assertEquals(setOf("The Quiet Harbour (2019)", "Paper Lanterns (2018)"), model.genreFilter.value.map { it.name }.toSet())
        assertEquals(listOf("The Long Road"), model.yearFilter.value.map { it.name })
    }

    @Test
    fun myListAndWatchedOfMoviesAndSeries() {
        val model = flix(tmdb = false)
        idleUntil { model.movieRows.value.size == 3 && model.upcomingTitles.value.size == 2 }
        // Looked up off the main thread: the profile lock's holder may be a ViewModel coroutine that resumes on it.
        val lookup = CoroutineScope(Dispatchers.IO).async { ActiveProfileLookup(profiles) }
        // Waits by stepping the looper instead of blocking on await. Blocking would stop the
        // looper that the lock holder needs in order to resume.
        idleUntil { lookup.isCompleted }
        val profileId = runBlocking { lookup.await() }
        val film = model.movieRows.value.first()
        val series = model.upcomingTitles.value.first { it.name == "The Long Road" }
        model.toggleFavourite(film)
        model.toggleMyList(series)
        // Favouriting one film and putting one series on My List gives three favourite ids in all
        // for the active profile.
        idleUntil { runBlocking { FavoriteRepository(db.favoriteListDao()).observeFavoriteIds(profileId).first().size == 3 } }

        // The watched argument gives the current state: false marks the series watched and adds
        // two history entries, as many as The Long Road's episode count. true then clears them.
        model.toggleWatched(series, watched = false)
        idleUntil { runBlocking { db.watchHistoryDao().getRecent(profileId, 10).first().size == 2 } }
        model.toggleWatched(series, watched = true)
        idleUntil { runBlocking { db.watchHistoryDao().getRecent(profileId, 10).first().isEmpty() } }
    }

    /** The category order the user sets (a category moved to the top) is kept and read back for the rows. */
    @Test
    fun aCategoryMovedToTheTopLeadsTheOrder() {
        val model = flix(tmdb = false)
        idleUntil { model.movieCategoryList.value.size == 2 }
        // A shift of -2 in a two-entry list still ends with Thrillers at the top, as the wait
        // checks.
        model.moveCategory(model.movieCategoryList.value, "Thrillers", -2)
        idleUntil { model.categoryOrder.value.firstOrNull() == "Thrillers" }
        // The new order is kept in prefs as well as in the model.
        assertEquals(listOf("Thrillers", "Drama Films"), prefs.flixMovieCategoryOrder.value)
        // The front page's rows follow it, and a category's grid holds its titles.
        idleUntil { model.movieCategoryRows.value.map { it.first } == listOf("Thrillers", "Drama Films") }
        model.selectSection("Drama Films")
        idleUntil { model.categoryMovies.value.isNotEmpty() }
        assertEquals(setOf("Drama Films"), model.categoryMovies.value.map { it.groupTitle }.toSet())
    }

    /** An episode marked watched: the series' card offers the next one, and the player's up-next follows it. */
    @Test
    fun aWatchedEpisodeLeadsToTheNextOne() {
        val model = flix(tmdb = false)
        idleUntil { model.upcomingTitles.value.size == 2 }
        // sortedEpisodes puts S01E01 first, so marking index 0 watched makes S01E02 the next
        // episode.
        val episodes = model.upcomingTitles.value.first { it.name == "Northern Lights" }.sortedEpisodes.value
        model.setWatched(episodes[0].channel, true)
        idleUntil { model.continueSeriesCards.value.isNotEmpty() && model.watchedIds.value.size == 1 }
        // The continue card names the next episode in its label, e.g. "Next: S01E02".
        assertEquals(true, model.continueSeriesCards.value.single().label.startsWith("Next: S01E02"))
        val channels = runBlocking { ChannelRepository(db.channelDao(), prefs).observeChannelsInCategory(episodes[1].channel.groupTitle).first() }
        // findNextEpisode searches the episode's own category. After episodes[1] it returns
        // episodes[2] as the first element of its pair.
        val next = runBlocking { findNextEpisode(channels, channels.first { it.id == episodes[1].channel.id }) }
        assertEquals(episodes[2].channel.id, next?.first?.id)
    }

    /** A film (the panel gives its length) left after 100 s: Continue watching lists it at that spot. */
    @Test
    fun aFilmLeftPartWayShowsInContinueWatching() {
        val model = flix(tmdb = false)
        idleUntil { model.movieRows.value.size == 3 }
        val film = model.movieRows.value.first { it.name == "The Quiet Harbour (2019)" }
        // A separate PlayerManager is built so a PlayerViewModel can play the film. It is released
        // at the end of this test.
        val manager = PlayerManager(context, client, prefs, xtreamApi)
        val player = PlayerViewModel(
            SavedStateHandle(mapOf("channelId" to film.id)), ChannelRepository(db.channelDao(), prefs),
            EpgRepository(context, db, db.epgDao(), XmltvParser(), client, prefs, GuideVersion()), profiles,
            WatchHistoryRepository(db.watchHistoryDao()), RecordingRepository(db.recordingDao()), FavoriteRepository(db.favoriteListDao()),
            manager, prefs, OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
        ).also(viewModels::add)
        // The panel gives the film a length of 6_720_000 ms, which is 112 minutes.
        idleUntil { manager.playbackInfoFlow.value.durationMs == 6_720_000L }
        // The watch start is stored before the watch ends, as the app's 100 s allow.
        idleUntil { runBlocking { db.userProfileDao().getActiveSync()?.let { db.watchHistoryDao().getLastForChannel(it.id, film.id) } } != null }
        // Advances the player's clock by 100 s of looper time. The next wait accepts 90 s or more
        // to allow for slack in the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        idleUntil { manager.playbackInfoFlow.value.positionMs >= 90_000L }
        // Ending the watch stores the reached position, and that position is what
        // continue-watching reads.
        player.recordWatchEnd()
        idleUntil { model.continueMovies.value.isNotEmpty() }
        assertEquals(film.id, model.continueMovies.value.single().channelId)
        manager.release()
    }

    /** Runs the main looper (and its clock, for the search debounce) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        error("the Flix model did not settle")
    }
}
