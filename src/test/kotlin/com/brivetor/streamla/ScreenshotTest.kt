package com.brivetor.streamla

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/**
 * The app's start (run-app.sh): the real StreamLaApp and MainActivity under Robolectric, with the stand-in
 * servers running and the settings pointing at them; clicks the texts of -Dapp.click (A,B,...), types into the
 * fields of -Dapp.type (Label=text;...), draws the window with native graphics and writes -Dscreenshot.out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
class ScreenshotTest {
    private val stub = StubServer().start(0).also {
        System.setProperty("streamla.tmdb.url", it.baseUrl + "/tmdb")
        System.setProperty("streamla.tmdb.key", "stub-tmdb-key")
        System.setProperty("streamla.watchmode.url", it.baseUrl + "/watchmode")
        System.setProperty("streamla.watchmode.key", "stub-watchmode-key")
        System.setProperty("streamla.update.url", it.baseUrl + "/update")
        println("stand-in servers: ${it.baseUrl}")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stub.stop()

    @Test
    fun startsWithPlaylistSetupWhenNoneIsAdded() {
        compose.onNodeWithText("Add a playlist").assertIsDisplayed()
        System.getProperty("app.type")?.split(';')?.filter { '=' in it }?.forEach {
            val (label, text) = it.split('=', limit = 2)
            compose.onNode(hasSetTextAction() and hasText(label.trim())).performTextInput(text)
        }
        System.getProperty("app.click")?.split(',')?.filter { it.isNotBlank() }?.forEach {
            compose.onNodeWithText(it.trim()).performClick()
            compose.waitForIdle()
        }
        compose.mainClock.advanceTimeBy(1_000)
        val root = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.out") ?: "target/screen.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("screenshot: $out (${bitmap.width}x${bitmap.height})")
    }
}
