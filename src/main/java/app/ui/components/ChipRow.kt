/*
 * Shows a horizontal, lazily built row of name chips whose selection comes from a composition
 * local rather than a parameter. When LocalChipSelection is provided above a ChipRow, its chips
 * become clickable and the chip equal to selected stands out. Without a provider, the chips are
 * plain and none is highlighted.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** The chip a [ChipRow] shows as chosen, and what a click on a chip does. */
class ChipSelection(val selected: String?, val onClick: (String) -> Unit)

/** The selection of the [ChipRow]s below; without one the chips are plain names. */
val LocalChipSelection = staticCompositionLocalOf<ChipSelection?> { null }

/** [items] as a row of rounded name chips; the chosen one ([LocalChipSelection]) stands out. */
@Composable
fun ChipRow(items: List<String>, modifier: Modifier) {
    // This is a static composition local, so providing a new selection recomposes all of the
    // content under the provider, not only the chips that read it.
    val selection = LocalChipSelection.current
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(items) { name ->
            val chip = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.Surface)
            // Chips match by name, so every duplicate of the chosen name is highlighted, and a
            // null selected highlights none.
            Text(name, color = if (name == selection?.selected) AppColors.TextPrimary else AppColors.TextSecondary, fontSize = 14.sp,
                modifier = (if (selection != null) chip.clickable { selection.onClick(name) } else chip)
                    .padding(horizontal = 12.dp, vertical = 8.dp))
        }
    }
}
