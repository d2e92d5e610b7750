/*
 * Draws one settings sidebar entry's title. The entry for the section being shown gets
 * primary-coloured semibold text, and the others get secondary-coloured normal text.
 */
package app.graphics

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.settings.ui.SettingsSection
import theme.AppColors

/**
 * R8-merged composable lambda (the app's own code). Kind 2: a section's name in the settings
 * sidebar, bold and in the primary text colour while it is the section shown.
 */
class H_2(private val kind: Int, private val section: SettingsSection, private val selected: Boolean) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Colour and weight both follow the one selected flag, so they always change together.
        Text(
            section.title,
            color = if (selected) AppColors.TextPrimary else AppColors.TextSecondary,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
