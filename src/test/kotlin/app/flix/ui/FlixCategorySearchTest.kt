/*
 * Checks the Flix category panel's search field and what a click on a result does. Two category
 * names are passed in. A lower-case query leaves only the match, and clicking that match sets
 * model.selectedSection.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Flix category panel's search (the first commit's CategorySearchItem) narrows the categories; a click opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h1600dp")
class FlixCategorySearchTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aSearchLeavesOnlyTheMatchingCategories() {
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val model = flixViewModel(profiles)
        compose.setContent { FlixCategoryPanel(model, emptyList(), listOf("Drama Films", "Comedy Films"), emptyList(), Modifier) }
        // Both categories show before any query, so the disappearance below comes from the search
        // alone.
        compose.onNodeWithText("Comedy Films").assertExists()

        // The query drama is lower case while the category reads Drama Films, so matching ignores
        // case.
        compose.onNodeWithText("Find a category").performTextInput("drama")
        compose.onNodeWithText("Drama Films").assertExists()
        // Comedy Films, drawn a moment ago, must now be gone: non-matching categories leave the
        // panel.
        compose.onNodeWithText("Comedy Films").assertDoesNotExist()

        // A category of the first commit's panel list (HomeListBuilder) opens its section.
        compose.onNodeWithText("Drama Films").performClick()
        // selectedSection takes the category's label as it stands, not the lower-case query typed
        // above.
        assertEquals("Drama Films", model.selectedSection.value)
    }
}
