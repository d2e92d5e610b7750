/*
 * Checks under Robolectric that WorkScheduler enqueues the guide refresh and the catch-up purge as
 * periodic unique work. It also checks that the refresh is swapped for a new request when the
 * interval preference changes, and cancelled at an interval of 0. Every test first installs a test
 * WorkManager, then reads each unique name's WorkInfos back through work().
 */
package com.brivetor.streamla.worker

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.StreamlaPreferences
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkSchedulerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs by lazy { StreamlaPreferences(context) }

    @Before
    fun initWorkManager() {
        // Must run before any WorkManager.getInstance call. The synchronous executor does
        // WorkManager's enqueue and cancel work on the calling thread, so the scheduler's changes
        // are visible to work() as soon as it returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Blocks on the future. The list still holds cancelled requests under the name, which the last
     * assertion reads.
     */
    private fun work(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    @Test
    fun appStartSchedulesGuideRefreshAndCatchupPurge() {
        // What StreamLaApp.onCreate schedules, at the default guide interval of 6 hours.
        WorkScheduler(context, prefs).run { scheduleEpgRefresh(); scheduleCatchupPurge() }
        val refresh = work(EpgRefreshWorker.WORK_NAME).single()
        assertEquals(WorkInfo.State.ENQUEUED, refresh.state)
        assertEquals(TimeUnit.HOURS.toMillis(6), refresh.periodicityInfo!!.repeatIntervalMillis)
        val purge = work(WorkScheduler.CATCHUP_PURGE_WORK_NAME).single()
        assertEquals(TimeUnit.DAYS.toMillis(1), purge.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun rescheduleReplacesTheGuideRefreshAndManualCancelsIt() {
        val scheduler = WorkScheduler(context, prefs)
        scheduler.scheduleEpgRefresh()
        val old = work(EpgRefreshWorker.WORK_NAME).single().id
        // 60 must come out as a one-hour repeat below, so the preference is counted in minutes.
        prefs.setEpgUpdateInterval(60)
        scheduler.reschedule()
        val replaced = work(EpgRefreshWorker.WORK_NAME).single()
        // A new id shows that reschedule replaced the request instead of keeping the old one.
        assertNotEquals(old, replaced.id)
        assertEquals(TimeUnit.HOURS.toMillis(1), replaced.periodicityInfo!!.repeatIntervalMillis)
        prefs.setEpgUpdateInterval(0)
        scheduler.reschedule()
        assertTrue(work(EpgRefreshWorker.WORK_NAME).all { it.state == WorkInfo.State.CANCELLED })
    }
}
