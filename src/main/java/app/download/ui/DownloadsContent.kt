/*
 * Draws one settings card inside a lazy list item with three parts: storage used, a Wi-Fi-only
 * download switch, and the download location with its buttons. Every displayed value arrives as a
 * Compose State read during composition, so a change to any of them redraws the card. User input
 * leaves through the view model's setters, the activity result launcher passed to DispatchLambda,
 * and the shared focused-button state.
 */
package app.download.ui

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import app.flix.ui.focusHighlight
import app.graphics.AppButton as ActionButton
import app.ui4.DispatchLambda
import components.locationIcon
import theme.AppColors as ThemeColors
import ui.focusHighlight
import ui.storageIcon

/**
 * Being an extension on LazyItemScope, it can only be called from inside a lazy list item. Reading
 * each State's value here subscribes this composable to that state.
 */
@Composable
fun LazyItemScope.DownloadsContent(
    context: Context,
    totalSize: State<Long>,
    viewModel: DownloadsViewModel,
    wifiOnly: State<Boolean>,
    downloadPath: State<String>,
    navigator: ManagedActivityResultLauncher<Uri?, Uri?>,
    focusedButton: MutableState<String?>,
    customPath: State<String?>
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.CardBackground)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = storageIcon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = ThemeColors.Accent
                )
                Spacer(Modifier.width(8.dp))
                Text("Storage Used", color = ThemeColors.LabelText, style = MaterialTheme.typography.titleSmall)
                // The weighted spacer fills the leftover width of the row, pushing the formatted
                // size to the right edge.
                Spacer(Modifier.weight(1f))
                // The value is a byte count; formatFileSize turns it into a short string with a
                // unit, so 1500000 becomes a megabyte figure rather than the raw number.
                val f = Formatter.formatFileSize(context, totalSize.value)
                Text(f, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
            }

            Spacer(Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Download on Wi-Fi only", style = MaterialTheme.typography.bodyMedium)
                // The switch keeps no state of its own: it shows wifiOnly and sends the new value
                // to the view model, so it only flips once that state changes.
                Switch(checked = wifiOnly.value, onCheckedChange = { viewModel.setDownloadWifiOnly(it) })
            }

            Spacer(Modifier.height(12.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = locationIcon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = ThemeColors.Accent
                )
                Spacer(Modifier.width(8.dp))
                Text("Download Location", color = ThemeColors.LabelText, style = MaterialTheme.typography.titleSmall)
            }

            Spacer(Modifier.height(6.dp))

            // The path string is shown exactly as held, with no shortening or formatting.
            Text(downloadPath.value, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)

            Spacer(Modifier.height(8.dp))

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // A fresh lambda is built on each recomposition; each click creates a new
                // DispatchLambda from the launcher, 25 and the context and invokes it.
                val onChangeLocation = { DispatchLambda(navigator, 25, context).invokeAction() }
                // Highlight the button while it is the focused one; the callback clears the focus key.
                val isChangeLocationFocused = focusedButton.value == "change_location"
                // remember keeps one lambda instance across recompositions, so focusHighlight
                // receives the same callback every time.
                val clearFocusedButton = remember { { focusedButton.value = null } }
                ActionButton(
                    "Change Location",
                    onChangeLocation,
                    Modifier.focusHighlight(clearFocusedButton, isChangeLocationFocused)
                )
                // The reset button exists only while a custom path is set; unlike the change
                // button, it gets no focus highlight modifier.
                if (customPath.value != null) {
                    ActionButton("Reset to Default", { viewModel.resetDownloadPath() })
                }
            }
        }
    }
}
