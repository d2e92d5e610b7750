/*
 * Drives ProfilesScreen on the PersonalTestBase database. A profile is created, a PIN is set
 * through its long-press menu, and a wrong PIN is then refused. The profile-chosen callback counts
 * selections, and the database is polled to confirm the PIN was stored before the unlock attempt.
 */
package app.profiles

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.brivetor.streamla.data.repository.PersonalTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile screen: a profile is added, given a PIN, and choosing it asks for that PIN (a wrong one is refused). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilesScreenTest : PersonalTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun addedProfileWithAPinAsksForIt() {
        // profilesViewModel() comes from PersonalTestBase and shares its db, which the later query
        // reads.
        val model = profilesViewModel()
        // Counts calls to the screen's choose callback. It must stay 0, because the wrong PIN
        // never unlocks the profile.
        var chosen = 0
        // chosen++ is the first callback, so any completed profile choice raises the count. The
        // second callback does nothing.
        compose.setContent { ProfilesScreen({ chosen++ }, {}, model) }
        compose.onNodeWithText("Add profile").performClick()
        compose.onNodeWithText("Profile name").performTextInput("Kid")
        compose.onNodeWithText("Create").performClick()
        // The profile's row appears only after the new profile is stored and emitted. assertExists
        // throws until then, and runCatching turns that into false.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Kid").assertExists() }.isSuccess }
        compose.onNodeWithText("Kid").performTouchInput { longClick() }
        compose.onNodeWithText("Set PIN").performClick()
        compose.onNodeWithText("4-digit PIN").performTextInput("1234")
        compose.onNodeWithText("Save").performClick()
        // The unlock attempt must not begin before the PIN has reached the database, or the choice
        // would not ask for it.
        idleUntil { runBlocking { db.userProfileDao().getAllSync() }.any { it.name == "Kid" && it.pinCode != null } }

        // A plain click (not the long press) chooses the profile, and with a PIN set this opens
        // the PIN prompt.
        compose.onNodeWithText("Kid").performClick()
        compose.onNodeWithText("4-digit PIN").performTextInput("9999")
        compose.onNodeWithText("Unlock").performClick()
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("That PIN is not correct.").assertExists() }.isSuccess }
        // The refusal message alone is not enough: the callback must also never have run.
        assertEquals(0, chosen)
    }
}
