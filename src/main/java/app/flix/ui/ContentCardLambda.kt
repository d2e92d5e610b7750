/*
 * Holds the arguments for one ActionButton call and supplies them when Compose invokes the object
 * as composable content, passing modifier1 as the icon, channelId as the tint and isSelected as
 * enabled.
 */
package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import components.ActionButton

class ContentCardLambda(
    val modifier1: ImageVector,
    val name: String,
    val onClick: () -> Unit,
    val modifier2: Modifier,
    val channelId: Color,
    val isSelected: Boolean,
    val changed1: Int,
    val changed2: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The p2 flags are ignored: the stored changed1 gets its lowest bit set before
        // updateChangedFlags, and changed2 goes in unaltered as defaults.
        ActionButton(
            icon = modifier1,
            label = name,
            onClick = onClick,
            modifier = modifier2,
            tint = channelId,
            enabled = isSelected,
            composer = p1,
            changed = updateChangedFlags(changed1 or 1),
            defaults = changed2,
        )
    }
}
