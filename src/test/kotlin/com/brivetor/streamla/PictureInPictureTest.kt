/*
 * Checks that MainActivity enters picture-in-picture on a user-leave hint only once its
 * PlayerManager reports a ready player. The device feature is switched on through Robolectric's
 * package-manager shadow, and the activity is built but never started.
 */
package com.brivetor.streamla

import android.app.Application
import android.content.pm.PackageManager
import app.player.state.ReadyState
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.player.PlayerManager
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaving the app while a stream plays shrinks it to picture-in-picture, where the device offers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictureInPictureTest : PlaylistTestBase() {
    @Test
    fun leavingDuringPlaybackEntersPictureInPicture() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val manager = PlayerManager(context, OkHttpClient(), prefs, xtreamApi)
        activity.playerManager = manager
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)

        // Nothing is playing yet, so the first hint must leave the activity full screen even
        // though the feature is present.
        activity.onUserLeaveHint()
        assertFalse(activity.isInPictureInPictureMode)

        // Writing the state flow directly puts the player in ReadyState without loading any
        // stream, so the same hint must now shrink the window.
        manager.playerState.value = ReadyState.INSTANCE
        activity.onUserLeaveHint()
        assertTrue(activity.isInPictureInPictureMode)
        manager.release()
    }
}
