/*
 * Renders a bold, primary-coloured dialog title for a profile, with wording chosen by kind. Kind 0
 * asks for the PIN, 1 labels the PIN, 2 shows only the name, and any other value asks to confirm
 * deletion.
 */
package app.profiles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.brivetor.streamla.domain.model.UserProfile
import theme.AppColors

class ProfileTitleContent(
    private val profile: UserProfile,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        render()
    }

    @Composable
    private fun render() {
        when (kind) {
            0 -> Text("Enter PIN for ${profile.name}", color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            1 -> Text("PIN for ${profile.name}", color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            2 -> Text(profile.name, color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            else -> Text("Delete ${profile.name}?", color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
        }
    }
}
