/*
 * Drives the real multiview screen inside MainActivity, started by StartRunner through the Compose
 * rule. It imports an M3U playlist from StubServer through SettingsViewModel's playlistSync and
 * replaces the activity content with MultiviewScreen. The test walks Replace, then a folder, then
 * a channel, and checks that only the second slot got the channel. The server is stopped after
 * each test.
 */
package com.brivetor.streamla.ui.screen.multiview

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.StartRunner
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServer

/** The multiview screen: a slot's Replace opens the picker, the channel picked there fills that slot. */
@RunWith(StartRunner::class)
class MultiviewScreenTest {
    private val stub = StubServer().start(0)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stub.stop()

    /**
     * Waits up to 5 s for at least one node with this text; waitUntil fails the test if none
     * appears.
     */
    private fun shows(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aChannelPickedForTheSecondSlotPlaysThere() {
        // ViewModelProvider on the activity returns the activity-scoped instances, so the screen
        // gets the same model the test reads.
        val settings = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]
        runBlocking { settings.playlistSync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow() }
        val model = ViewModelProvider(compose.activity)[MultiviewViewModel::class.java]
        compose.activity.setContent { MultiviewScreen({}, model) }
        // Index 1 is the second slot's Replace button.
        compose.onAllNodesWithText("Replace")[1].performClick()
        // The folder label includes its channel count, e.g. "News (2)".
        shows("News (2)")
        compose.onNodeWithText("News (2)").performClick()
        shows("Harbour News HD")
        compose.onNodeWithText("Harbour News HD").performClick()
        // Waits until the model is no longer busy before reading the slots.
        compose.waitUntil(5_000) { !model.busy.value }
        // The other three slots stay empty.
        assertEquals(listOf(null, "Harbour News HD", null, null), model.slots.value.map { it.channel?.name })
        // Releases the slot players so none outlive the test.
        model.releaseAllPlayers()
    }
}
