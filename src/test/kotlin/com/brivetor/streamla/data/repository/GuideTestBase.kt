/*
 * Builds EpgRepository and EpgSync for each guide test over a real database, real preferences and
 * a fresh StubServer, and closes the database and server afterwards. The helpers give the expected
 * guide size, the time the first programme should start, and the first stored start of
 * harbour.news. They also give the sync's outcome once it is no longer in progress.
 */
package com.brivetor.streamla.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.appDatabase
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.worker.WorkScheduler
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import stubs.StubServer

/** The guide classes built as the Hilt graph builds them, against the stand-in server. */
abstract class GuideTestBase {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected val stub = StubServer().start(0)
    protected val db: AppDatabase = appDatabase(context)
    protected val prefs = StreamlaPreferences(context)
    protected val repo = EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion())
    /**
     * EpgSync schedules through WorkScheduler, so tests that sync set up WorkManager for tests
     * first.
     */
    protected val sync = EpgSync(repo, prefs, db.playlistDao(), WorkScheduler(context, prefs))

    @After
    fun close() {
        // The database is closed before the server is stopped.
        db.close()
        stub.stop()
    }

    /** The stand-in guide has 68 programmes; its first starts six hours before the current hour. */
    protected val guideSize = 68
    /**
     * The current time is truncated to the hour and six hours are taken off, so 14:37 gives 08:00.
     */
    protected fun firstStart() = Instant.now().truncatedTo(ChronoUnit.HOURS).minus(6, ChronoUnit.HOURS).toEpochMilli()

    /**
     * Reads harbour.news over all times and takes the first programme's start; it throws if none
     * is stored.
     */
    protected suspend fun firstStored() = db.epgDao().getProgramsOnce("harbour.news", 0, Long.MAX_VALUE).first().startTime

    /** The sync's status once it is no longer in progress. */
    protected suspend fun syncOutcome(): Any = withTimeout(30_000) { sync.statusFlow.first { it !is app.sync.Progress } }
}
