/*
 * Renders HelpScreen on its own with a no-op callback. It checks for the support list's heading,
 * the QR image found by its content description, and the plain link text shown beneath it.
 */
package app.views

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The page Settings' "Buy Me a Coffee" opens shows the first commit's support cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun supportPageShowsWhatSupportPaysForAndTheQrCode() {
        // The callback is empty, so nothing the screen triggers can navigate away while the checks
        // run.
        compose.setContent { HelpScreen {} }
        compose.onNodeWithText("Your support helps with:").assertExists()
        compose.onNodeWithContentDescription("QR code for https://buymeacoffee.com/sampledev").assertExists()
        compose.onNodeWithText("buymeacoffee.com/sampledev").assertExists()
    }
}
