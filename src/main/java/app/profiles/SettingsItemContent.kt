/*
 * Shows one settings-screen control chosen by an integer selector, and every variant is wired to
 * the same callback. Selectors 0 to 2 are text buttons whose label content comes from
 * ProfileButtonContent or ButtonContent. Selector 3 and selectors 5 and up are AppButton rows with
 * fixed titles, and selector 4 adds help text under its button. Any value above 6, or any negative
 * value, shows the last row.
 */
package app.profiles

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawing.ButtonContent
import app.graphics.AppButton as SettingsSectionTitle
import app.graphics.ButtonVariant
import app.graphics.AppButton as SettingsRowTitle
import theme.AppColors as ThemeColors

class SettingsItemContent(
    private val callback: () -> Unit,
    private val selector: Int,
) : @Composable () -> Unit {
    @Composable override operator fun invoke() {
        when(selector) {
            0 -> TextButton(
                callback, content = ProfileButtonContent.primaryLabel
            )

            1 -> TextButton(
                callback, content = ProfileButtonContent.secondaryLabel
            )

            2 -> TextButton(
                callback, content = ButtonContent.label
            )

            // SettingsSectionTitle and SettingsRowTitle are both aliases of AppButton, so selector
            // 3 differs from the rows only in its title.
            3 -> SettingsSectionTitle(
                "Settings", callback
            )

            // Emits a primary-variant button, an 8 dp gap and secondary-colour help text with no
            // wrapping layout, so the caller's container arranges these three nodes.
            4 -> {
                SettingsRowTitle(
                    "Switch profile", callback, variant = ButtonVariant.Primary
                )
                Spacer(
                    Modifier.height(
                        8.dp
                    )
                )
                Text(
                    "Add profiles there, or hold OK on one to rename it, set a PIN or remove it.",
                    color = ThemeColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            5 -> SettingsRowTitle(
                "Subtitle settings", callback
            )

            6 -> SettingsRowTitle(
                "Server & Pairing", callback
            )

            else -> SettingsRowTitle(
                "Buy Me a Coffee", callback
            )
        }
    }
}
