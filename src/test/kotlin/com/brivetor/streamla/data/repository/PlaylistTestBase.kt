/*
 * Builds the playlist classes for each test instance over one StubServer, one AppDatabase and one
 * OkHttpClient. The same XtreamApi and EpgRepository go into several constructors, so
 * PlaylistRepository, EpgSync and SeriesArtRepository share them, and sync wraps the same
 * repository that tests also call directly. flixViewModel builds the Flix screen's view model over
 * this database and records it, so the closing rule can cancel its scope before the database and
 * the server shut down.
 */
package com.brivetor.streamla.data.repository

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.appDatabase
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.network.WatchmodeApi
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.provider.EpgUrlResolver
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.worker.WorkScheduler
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.rules.ExternalResource
import stubs.StubServer

/** The playlist classes built as the Hilt graph builds them, against the stand-in server. */
abstract class PlaylistTestBase {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected val stub = StubServer().start(0)
    protected val db: AppDatabase = appDatabase(context)
    protected val prefs = StreamlaPreferences(context)
    private val client = OkHttpClient()
    protected val xtreamApi = XtreamApi(client, M3uParser())
    /**
     * This single EpgRepository is handed to both PlaylistRepository and EpgSync, so guide data
     * written through one is seen by the other.
     */
    private val epgRepository = EpgRepository(context, db, db.epgDao(), XmltvParser(), client, prefs, GuideVersion())
    protected val repository = PlaylistRepository(
        context, db, db.playlistDao(), db.channelDao(), M3uParser(), client, xtreamApi, epgRepository,
        EpgSync(epgRepository, prefs, db.playlistDao(), WorkScheduler(context, prefs)), EpgUrlResolver(client),
        SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtreamApi), AddedOrderScope(),
    )
    /**
     * sync wraps the same repository instance, so a test may import through sync and then delete
     * or load through repository.
     */
    protected val sync = PlaylistSync(repository, prefs)

    /** The test's view models: their scopes end before the database closes (eager flows would query a closed one). */
    protected val viewModels = mutableListOf<ViewModel>()

    /** The Flix view model as the Hilt graph builds it over this database, registered in [viewModels]. */
    protected fun flixViewModel(
        profiles: ProfileRepository = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
        history: WatchHistoryRepository = WatchHistoryRepository(db.watchHistoryDao()),
        channels: ChannelRepository = ChannelRepository(db.channelDao(), prefs),
    ): FlixViewModel {
        // One TmdbApi feeds both the view model and its TmdbCacheRepository.
        val tmdb = TmdbApi(client)
        return FlixViewModel(
            channels, profiles, history, FavoriteRepository(db.favoriteListDao()), tmdb, WatchmodeApi(client),
            TmdbCacheRepository(tmdb, db.tmdbCacheDao()), prefs, SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtreamApi),
        ).also(viewModels::add)
    }

    /** Closes the database and the stand-in after every other rule (a screen's composition is gone by then). */
    @get:Rule(order = Int.MIN_VALUE)
    val closing = object : ExternalResource() {
        override fun after() {
            // Scopes are cancelled first, then the database closes, and the server stops last.
            viewModels.forEach { it.viewModelScope.cancel() }
            db.close()
            stub.stop()
        }
    }
}
