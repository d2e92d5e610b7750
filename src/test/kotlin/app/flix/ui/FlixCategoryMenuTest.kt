/*
 * Checks the Hide category item in a Flix category's long-press menu. The panel gets two category
 * names directly, without an import. After the click, the test waits for the name to reach
 * prefs.hiddenFlixCategories and then expects the menu item to be gone.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Flix category row's menu (the first commit's DropdownMenuItems entries): Hide category hides it and closes the menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h1600dp")
class FlixCategoryMenuTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun hideCategoryFromItsMenuHidesIt() {
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val model = flixViewModel(profiles)
        // Categories are passed in as a list, so the panel shows them whatever the database holds.
        compose.setContent { FlixCategoryPanel(model, emptyList(), listOf("Drama Films", "Comedy Films"), emptyList(), Modifier) }

        compose.onNodeWithText("Drama Films").performTouchInput { longClick() }
        compose.onNodeWithText("Hide category").performClick()
        // The preference write can land after performClick returns, so the flow's value is polled
        // for up to 5 seconds.
        compose.waitUntil(5_000) { "Drama Films" in prefs.hiddenFlixCategories.value }
        // Checked only after the preference holds the name, so a closed menu is tested against a
        // finished hide.
        compose.onNodeWithText("Hide category").assertDoesNotExist()
    }
}
