/*
 * Draws one settings control chosen by mode, reading its current value from an untyped State and
 * casting it to the type that mode expects. Mode 0 is a chip row of recently-added limits, 1 a
 * Wi-Fi-only switch, 2 the update banner, 3 the crash log summary with its actions, and any other
 * value the subtitle size chips. Each control writes changes back through a SettingsViewModel
 * method reference. The caller must pair each mode with a State of the matching type, or the cast
 * throws.
 */
package app.settings.ui

import app.di.CrashReport
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import app.graphics.AppButton
import theme.AppColors.CardBackground
import theme.AppColors.TextSecondary
import theme.AppColors.Warning
import app.update.UpdateState as UpdateInfo

@Composable
fun SettingsContentRenderer(
    viewModel: SettingsViewModel,
    state: State<*>,
    mode: Int
) {
    when (mode) {
        0 -> {
            // Each option pairs the stored value with its label, e.g. 50 becomes (50, "50").
            val options = listOf(30, 50, 100).map { it to it.toString() }
            // The value is the current recently-added limit, passed on as the selected chip.
            val maxConcurrent = state.value as Int
            ChipRow(
                options = options,
                selected = maxConcurrent,
                onSelect = viewModel::setRecentlyAddedLimit
            )
        }

        1 -> {
            val wifiOnly = state.value as Boolean
            SettingsSwitchRow(
                label = "Download on Wi-Fi only",
                description = "Prevent downloads over mobile data.",
                checked = wifiOnly,
                onCheckedChange = viewModel::setDownloadWifiOnly
            )
        }

        2 -> {
            val updateInfo = state.value as UpdateInfo
            // Install starts downloadUpdate on the updater, while dismiss opens the
            // install-permission settings.
            UpdateBanner(
                info = updateInfo,
                onCheck = viewModel::checkForUpdates,
                onInstall = { viewModel.appUpdater.downloadUpdate() },
                onDismiss = viewModel.appUpdater::openInstallPermissionSettings
            )
        }

        3 -> {
            @Suppress("UNCHECKED_CAST")
            val crashes = state.value as List<CrashReport>
            if (crashes.isEmpty()) {
                Text(
                    text = "No crashes recorded.",
                    color = TextSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // One report gets the singular wording; e.g. 4 reports give "4 crashes recorded".
                Text(
                    text = if (crashes.size == 1) "1 crash recorded" else "${crashes.size} crashes recorded",
                    color = Warning,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(8.dp))
                // Only the first three entries are listed.
                for (report in crashes.take(3)) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = CardBackground)
                    ) {
                        // Each card shows one report's summary, so at most three cards appear.
                        CrashReportSummary(report)
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AppButton(text = "Refresh", onClick = viewModel::refreshCrashes)
                // Share and Clear appear only when reports exist; Refresh is always shown.
                if (crashes.isNotEmpty()) {
                    val context = LocalContext.current
                    // LocalContext is read here during composition because the click lambda cannot
                    // read composition locals. The share action re-reads state.value when clicked
                    // rather than using the list captured above.
                    AppButton(
                        text = "Share crash log",
                        onClick = {
                            @Suppress("UNCHECKED_CAST")
                            shareCrashLog(context, state.value as List<CrashReport>)
                        }
                    )
                    AppButton(text = "Clear crash log", onClick = viewModel::clearCrashLog)
                }
            }
        }

        else -> {
            // Any mode not matched above, negative or above 3, is treated as the subtitle size
            // setting.
            val size = state.value as Int
            SubtitleOptionChips(size, viewModel::setSubtitleSize)
        }
    }
}
