/*
 * Maps each button kind to its Compose Text label, so dialog buttons pick their text and color by
 * enum value. The companion exposes Save and Cancel as ready-made RowScope lambdas for button
 * slots.
 */
package app.profiles

import androidx.compose.material3.Text as b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import theme.AppColors as ThemeColors

internal enum class ProfileButtonContent {
    CANCEL_BUTTON,
    SAVE_BUTTON,
    CANCEL_CREATE_BUTTON,
    UNLOCK_BUTTON,
    CANCEL_PIN_BUTTON,
    CREATE_BUTTON,
    CANCEL_DELETE_BUTTON,
    CLOSE_BUTTON,
    RENAME_BUTTON,
    REMOVE_PIN_BUTTON,
    DELETE_PROFILE_BUTTON,
    DELETE_BUTTON,
    CANCEL_DIALOG_BUTTON,
    SAVE_DIALOG_BUTTON,
    ;

    /**
     * Each lambda brings its enum value into scope with `with`, so the RowScope extension
     * ButtonContent can be called inside the button's own RowScope.
     */
    companion object {
        /** A dialog's confirm label, Save. */
        val primaryLabel: @Composable RowScope.() -> Unit = { with(SAVE_BUTTON) { ButtonContent() } }

        /** A dialog's dismiss label, Cancel. */
        val secondaryLabel: @Composable RowScope.() -> Unit = { with(CANCEL_BUTTON) { ButtonContent() } }
    }

    @Composable
    fun RowScope.ButtonContent() {
        // Several values share a label: CANCEL_BUTTON, CANCEL_PIN_BUTTON and CANCEL_DIALOG_BUTTON
        // all show Cancel. Only RENAME_BUTTON through DELETE_BUTTON set a theme color, and the
        // rest keep Text's default color.
        when (this@ProfileButtonContent) {
            CANCEL_BUTTON -> b("Cancel")
            SAVE_BUTTON -> b("Save")
            CANCEL_CREATE_BUTTON -> b("Cancel")
            UNLOCK_BUTTON -> b("Unlock")
            CANCEL_PIN_BUTTON -> b("Cancel")
            CREATE_BUTTON -> b("Create")
            CANCEL_DELETE_BUTTON -> b("Cancel")
            CLOSE_BUTTON -> b("Close")
            RENAME_BUTTON -> b("Rename", color = ThemeColors.textPrimary)
            REMOVE_PIN_BUTTON -> b("Remove PIN", color = ThemeColors.textSecondary)
            DELETE_PROFILE_BUTTON -> b("Delete profile", color = ThemeColors.errorColor)
            DELETE_BUTTON -> b("Delete", color = ThemeColors.destructiveColor)
            CANCEL_DIALOG_BUTTON -> b("Cancel")
            SAVE_DIALOG_BUTTON -> b("Save")
        }
    }
}
