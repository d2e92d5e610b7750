/*
 * Lays out the backup actions of the settings screen as four buttons that wrap onto extra lines
 * when space runs out, with an import progress row beneath them. The class is a composable
 * function object. Its constructor fixes the callbacks, launchers and observed states, and each
 * invoke reads those states, so the progress row appears, changes and disappears as importState
 * and importProgressState change. Click handlers are wrapped in remember, so the same lambda is
 * reused between recompositions until one of its keys changes.
 */
package app.settings.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import theme.AppColors.AccentColor
import theme.AppColors.TextColor
import theme.AppColors.TrackColor
import app.graphics.AppButton as SettingsButton
import com.brivetor.streamla.data.repository.BackupRepository

class BackupSectionContent(
    private val onNavigate: (String) -> Unit,
    private val viewModel: SettingsViewModel,
    private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val enabled: Boolean,
    private val restoreState: MutableState<FileKind?>,
    private val showImportSection: State<Boolean>,
    private val importState: State<UiState>,
    private val importProgressState: State<Float?>
) : @Composable () -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override operator fun invoke() {
        // 12dp sets the gap between buttons in a row, the space above the progress row, and the
        // gaps before the percentage and the message; 8dp only separates wrapped lines of buttons.
        val buttonSpacing = 12.dp
        val smallSpacing = 8.dp

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
            verticalArrangement = Arrangement.spacedBy(smallSpacing),
        ) {
            // When enabled is true the click runs action 5 on the view model; otherwise it calls
            // onNavigate with a fresh backup file name from BackupRepository.
            SettingsButton(
                text = "Back up to file",
                onClick = remember(onNavigate, viewModel, exportLauncher) {
                    { if (enabled) SettingsActionRunner(viewModel, 5)() else onNavigate(BackupRepository.createBackupFileName()) }
                },
                icon = Icons.Filled.Upload,
            )

            SettingsButton(
                text = "Restore from file",
                onClick = remember(importLauncher) {
                    // pickBackupFileAction is called only when the remembered value is first built
                    // or importLauncher changes, and its result becomes the click handler.
                    pickBackupFileAction(enabled, importLauncher, restoreState)
                },
                icon = restoreIcon(),
            )

            SettingsButton(
                text = "Restore latest",
                onClick = remember(onNavigate, viewModel) { SettingsActionRunner(viewModel, 7) },
                icon = latestIcon,
            )

            SettingsButton(
                text = "Undo last restore",
                onClick = remember(viewModel) { SettingsActionRunner(viewModel, 8) },
                icon = undoIcon(),
            )
        }

        // Show progress while importing
        if (showImportSection.value) {
            // The progress row needs the section to be shown and the import to be loading. Any
            // other UiState shows nothing here, and the LoadingState cast on the message text
            // depends on this check.
            val isImporting = importState.value is LoadingState
            if (isImporting) {
                Spacer(modifier = Modifier.height(buttonSpacing))
                val progress = importProgressState.value
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A known fraction draws a bar plus a percentage truncated by toInt, so 0.427
                    // shows 42%. A null fraction shows an indeterminate spinner instead.
                    if (progress != null) {
                        // The provider lambda is remembered per progress value, so a new one is
                        // made whenever the fraction changes. weight(1f) gives the bar whatever
                        // width is left after the unweighted children in the row.
                        LinearProgressIndicator(
                            progress = remember<() -> Float>(progress) { { progress } },
                            modifier = Modifier.weight(1f).height(6.dp),
                            color = AccentColor,
                            trackColor = TrackColor,
                        )
                        Spacer(modifier = Modifier.width(buttonSpacing))
                        Text(
                            text = "${(progress * 100).toInt()}%",
                            color = TextColor,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // This test is the exact opposite of the one above, so exactly one indicator
                    // is drawn.
                    if (progress == null) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AccentColor,
                            strokeWidth = 2.dp,
                        )
                    }
                    Spacer(modifier = Modifier.width(buttonSpacing))
                    // The loading message follows whichever indicator was drawn.
                    Text(text = (importState.value as LoadingState).message, color = TextColor)
                }
            }
        }
    }
}
