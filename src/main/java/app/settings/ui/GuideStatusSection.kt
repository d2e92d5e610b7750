/*
 * Shows the guide's stored count, the progress of a running download, its message and error, and
 * the link in use, with a Download now button and, when a link exists, a Check link button. Two
 * effects feed it: one recounts the programmes each time the guide version changes, and the other
 * collects the download progress for as long as the section is shown. Check link runs
 * settingsEpgRefresh in this section's coroutine scope, and the answer is read from probe.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width
import app.graphics.AppButton
import app.graphics.ButtonVariant
import app.sync.EpgProbe
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The guide's state: how many programmes are stored (counted as the section opens and after each change), how a
 * download goes (EpgSync.progressFlow through [collectSettingsFlow]), the link in use, Download now, and Check
 * link, which asks the link's server what it would send (disabled while it asks) and shows the
 * answer.
 */
@Composable
fun GuideStatusSection(
    programmeCount: State<Int>,
    guideUrl: State<String?>,
    viewModel: SettingsViewModel,
    checking: State<Boolean>,
    probe: State<EpgProbe?>,
) {
    // This scope is tied to the section, so a check still running is cancelled when the section
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Counted again whenever a download, file or purge changes the stored guide.
    val guideVersion = viewModel.epgRepository.guideVersion.versionFlow.collectAsState()
    LaunchedEffect(guideVersion.value) { initialLoadCoroutine(viewModel) }
    // The guide download's progress, outcome or failure (EpgSync.progressFlow) while the section shows.
    LaunchedEffect(viewModel) { viewModel.collectSettingsFlow() }
    val url = guideUrl.value
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("${programmeCount.value} programmes stored", color = AppColors.TextPrimary)
        // No bar is drawn until the progress is above 0, so a download whose total is unknown
        // shows only its message.
        if (viewModel.isRestartRunning.value && viewModel.restartProgress.floatValue > 0f) {
            LinearProgressIndicator(progress = { viewModel.restartProgress.floatValue }, modifier = Modifier.width(240.dp))
        }
        viewModel.restartMessage.value?.let { Text(it, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall) }
        viewModel.restartError.value?.let { Text(it, color = AppColors.Error, style = MaterialTheme.typography.bodySmall) }
        Text(url ?: "No guide link yet", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AppButton("Download now", { viewModel.requestEpgDownload() }, variant = ButtonVariant.Primary)
            // Without a link there is nothing to check, so the button is left out.
            if (url != null) {
                // The label and the enabled flag both follow checking, so a second check cannot be
                // clicked while one is running.
                AppButton(if (checking.value) "Checking…" else "Check link", {
                    scope.launch { settingsEpgRefresh(viewModel, url) }
                }, enabled = !checking.value)
            }
        }
        // For a reachable link with code 200, type "application/xml" and no gzip mark, the line
        // reads "Reachable (HTTP 200, application/xml)"; a missing code shows "?" and a missing
        // type shows "unknown type".
        probe.value?.let { result ->
            Text(
                if (result.reachable) "Reachable (HTTP ${result.httpCode ?: "?"}, ${result.contentType ?: "unknown type"}" +
                    (if (result.looksGzipped) ", gzip" else "") + ")" else "Not reachable: ${result.detail}",
                color = if (result.reachable) AppColors.TextSecondary else AppColors.Error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
