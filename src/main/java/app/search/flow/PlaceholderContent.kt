package app.search.flow

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.AppIcons
import app.ui.IconComposable
import ui.theme.ThemeColors

/**
 * Draws the fixed placeholder icon at 22 dp in the muted text colour, with no content description,
 * so screen readers skip it.
 */
object PlaceholderContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        IconComposable(
            painter = AppIcons.placeholderIcon(),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = ThemeColors.mutedText,
            composer,
            3504,
            0,
        )
        return
    }
}
