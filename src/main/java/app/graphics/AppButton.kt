/*
 * Draws the app's standard Material 3 button. The variant chooses only the container colour, and
 * the text and icon always use the primary text colour; inside the button an optional 18 dp icon
 * and an 8 dp gap come before the label.
 */
package app.graphics

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.AppColors

/** How strongly a button stands out: the main action, a plain one, or one that deletes. */
enum class ButtonVariant { Primary, Secondary, Destructive }

/**
 * The app's button: a label with an optional leading icon, coloured by its variant. A plain
 * button unless told otherwise; a disabled one ignores clicks and is drawn dimmed.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Secondary,
    icon: ImageVector? = null,
    enabled: Boolean = true,
) {
    // Each variant picks a background only, e.g. Destructive puts the error colour behind the same
    // primary-coloured label.
    val container = when (variant) {
        ButtonVariant.Primary -> AppColors.Accent
        ButtonVariant.Secondary -> AppColors.Surface
        ButtonVariant.Destructive -> AppColors.Error
    }
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = AppColors.TextPrimary),
    ) {
        // Without an icon the spacer is left out too, so the label is not pushed right by an empty
        // gap.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}
