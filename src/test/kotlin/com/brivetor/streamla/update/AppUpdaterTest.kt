/*
 * Exercises AppUpdater from the app component against a stub update endpoint. The stub is chosen
 * by setting the streamla.update.url system property before the updater is obtained. The flow
 * checks for a release, downloads and verifies it, and hands the file to a PackageInstaller
 * session. Each step's result is read from the updater's progress state. receive sends
 * InstallResultReceiver an installer result intent and returns the progress value afterwards, so
 * the assertions see how each installer status is mapped. After a successful install or a checksum
 * failure, the updates cache folder must be empty.
 */
package com.brivetor.streamla.update

import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponentImpl
import app.update.Available
import app.update.Failed
import app.update.NeedsPermission
import app.update.Release
import app.update.UpdateStatus
import com.brivetor.streamla.StreamLaApp
import common.FileListView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    private val context: StreamLaApp = ApplicationProvider.getApplicationContext()
    private val stubs = StubServer().start(0)
    /**
     * setProperty's return value is discarded by let; let only orders the calls so the URL is set
     * before the updater is fetched from the component.
     */
    private val updater = System.setProperty("streamla.update.url", "${stubs.baseUrl}/update")
        .let { (context.generatedComponent() as AppComponentImpl).appUpdater.get() as AppUpdater }

    @After fun stop() = stubs.stop()

    /**
     * A null message leaves EXTRA_STATUS_MESSAGE present but null in the intent.
     */
    private fun receive(status: Int, message: String? = null): Any? {
        InstallResultReceiver().onReceive(context,
            Intent().putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message))
        return updater.progress.value
    }

    /** Job 8: check latest.json, download and verify, hand the file to an installer session. */
    @Test fun checksDownloadsAndInstalls() = runBlocking {
        updater.checkForUpdate()
        val release = (updater.progress.value as Available).release
        assertEquals("2.11.0", release.version)
        // Without install permission, downloadUpdate must stop at NeedsPermission carrying the
        // same release.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)
        updater.downloadUpdate()
        assertEquals(NeedsPermission(release), updater.progress.value)
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        updater.downloadUpdate()
        // downloadJob must be set by the second call; join waits for download, verification and
        // session creation.
        updater.downloadJob!!.join()
        assertEquals(UpdateStatus.installing, updater.progress.value)
        val session = context.packageManager.packageInstaller.allSessions.single()
        assertEquals(context.packageName, session.appPackageName)
        // A success result returns the updater to idle and leaves no files in the updates cache
        // folder.
        assertEquals(UpdateStatus.idle, receive(PackageInstaller.STATUS_SUCCESS))
        assertFalse(File(context.cacheDir, "updates").list()!!.any())
    }

    @Test fun refusesAWrongChecksum() = runBlocking {
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        updater.checkForUpdate()
        val release = (updater.progress.value as Available).release
        // Only the checksum is replaced; size, version and URL stay the same, so the download runs
        // but verification must fail.
        updater.progressState.value = Available(Release(release.sizeBytes, release.version, release.apkUrl, "0".repeat(64)))
        updater.downloadUpdate()
        updater.downloadJob!!.join()
        assertTrue((updater.progress.value as Failed).message.contains("checksum"))
        assertFalse(File(context.cacheDir, "updates").list()!!.any())
        // No installer session may exist after a failed verification.
        assertTrue(context.packageManager.packageInstaller.allSessions.isEmpty())
    }

    @Test fun comparesVersionsByNumber() {
        assertTrue(FileListView.isVersionValid("2.11.0"))
        assertTrue(FileListView.isVersionValid("2.10.366.1"))
        assertFalse(FileListView.isVersionValid("2.10.366"))
        assertFalse(FileListView.isVersionValid("2.10.99"))
        assertFalse(FileListView.isVersionValid("2.x"))
    }

    @Test fun mapsInstallerResults() {
        // An aborted install maps to idle, not to Failed.
        assertEquals(UpdateStatus.idle, receive(PackageInstaller.STATUS_FAILURE_ABORTED))
        assertTrue((receive(PackageInstaller.STATUS_FAILURE_INCOMPATIBLE, "INSTALL_FAILED_VERSION_DOWNGRADE") as Failed).message.contains("newer"))
        assertTrue((receive(PackageInstaller.STATUS_FAILURE_CONFLICT) as Failed).message.contains("different key"))
        // A generic failure must produce exactly this message, with the installer's message
        // appended.
        assertEquals(Failed("The update was not installed: boom"), receive(PackageInstaller.STATUS_FAILURE, "boom"))
    }
}
