/*
 * Draws the settings screen's header as one vertically centred row: an arrow icon button that
 * calls onBack, followed by the Settings title, both in the primary text colour.
 */
package o2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppDimens

/**
 * R8-merged composable lambda (the app's own code). Kind 3: the settings screen's top bar, a back
 * button and the title.
 */
class e_2(private val onBack: () -> Unit, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The start padding is 12 dp less than AppDimens.edgePadding; if that were 48 dp, the row
        // would start 36 dp in. The top padding is 16 dp and the bottom 8 dp.
        Row(
            Modifier.padding(start = AppDimens.edgePadding - 12.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onBack is passed as the click handler itself, so each click calls it directly.
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips in right-to-left layouts. "Back" is the label
                // accessibility services read for the button.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppColors.TextPrimary)
            }
            Text(
                "Settings",
                color = AppColors.TextPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}
