/*
 * Gives each dialog content kind its Compose text: bold titles for rename and create, a note about
 * My List in the secondary color, and nothing for EMPTY_CONTENT.
 */
package app.profiles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors as ThemeColors

private enum class ProfileDialogContent {
    EMPTY_CONTENT,
    RENAME_CONTENT,
    CREATE_CONTENT,
    MY_LIST_CONTENT,
    ;

    @Composable
    fun Content() {
        when (this@ProfileDialogContent) {
            // Emits no UI at all, so a slot given EMPTY_CONTENT stays empty.
            EMPTY_CONTENT -> Unit
            RENAME_CONTENT -> Text("Rename profile", color = ThemeColors.textPrimary, fontWeight = FontWeight.Bold)
            CREATE_CONTENT -> Text("Create profile", color = ThemeColors.textPrimary, fontWeight = FontWeight.Bold)
            MY_LIST_CONTENT -> Text(
                "Its My List, watch history and Continue Watching go with it.",
                color = ThemeColors.textSecondary,
            )
        }
    }
}
