/*
 * Builds the app database, preferences and personal-data repositories for each test instance, all
 * over one AppDatabase, so a test can read through the DAOs what the repositories wrote. tmdbCache
 * is lazy and built on first use; in PersonalDataRulesTest that use comes after the test sets
 * TmdbApi's system properties. View models made by profilesViewModel are recorded in viewModels so
 * the closing rule can cancel their scopes before it closes the database.
 */
package com.brivetor.streamla.data.repository

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.appDatabase
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** The personal-data classes built as SwitchingProvider.2 builds them, over one database. */
abstract class PersonalTestBase {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: AppDatabase = appDatabase(context)
    val prefs = StreamlaPreferences(context)
    val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
    val favorites = FavoriteRepository(db.favoriteListDao())
    val history = WatchHistoryRepository(db.watchHistoryDao())
    val recordings = RecordingRepository(db.recordingDao())
    val tmdbCache by lazy { TmdbCacheRepository(TmdbApi(OkHttpClient()), db.tmdbCacheDao()) }

    /** A ProfilesViewModel once the default profile its init writes is there. */
    fun profilesViewModel() = ProfilesViewModel(profiles, prefs).also {
        viewModels.add(it)
        // The view model's init writes the default profile on viewModelScope. Waiting until the
        // mutex is free and exactly one profile exists means that write has finished before the
        // test reads.
        idleUntil { !profiles.mutex.isLocked && runBlocking { db.userProfileDao().count() } == 1 }
    }

    /** Runs the main looper until [done], for work launched on viewModelScope. */
    fun idleUntil(done: () -> Boolean) {
        // Runs up to 2,000 rounds with a 10 ms sleep each, about 20 s of sleeping, before failing.
        // The sleep gives work on other threads time to post back to the main looper.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("main looper work did not finish")
    }

    /** The test's view models: their scopes end before the database closes (eager flows would query a closed one). */
    val viewModels = mutableListOf<ViewModel>()

    /** Closes the database after every other rule (a screen's composition is gone by then). */
    @get:Rule(order = Int.MIN_VALUE)
    val closing = object : ExternalResource() {
        override fun after() {
            // Cancelling first stops any flow still collecting on viewModelScope, so nothing
            // queries the database after db.close.
            viewModels.forEach { it.viewModelScope.cancel() }
            db.close()
        }
    }
}
