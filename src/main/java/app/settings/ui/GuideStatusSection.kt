package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.graphics.AppButton
import app.graphics.ButtonVariant
import app.sync.EpgProbe
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The guide's state: how many programmes are stored (counted as the section opens and after each change), the link in use, Download now, and Check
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
    val scope = rememberCoroutineScope()
    // Counted again whenever a download, file or purge changes the stored guide.
    val guideVersion = viewModel.epgRepository.guideVersion.versionFlow.collectAsState()
    LaunchedEffect(guideVersion.value) { initialLoadCoroutine(viewModel) }
    val url = guideUrl.value
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("${programmeCount.value} programmes stored", color = AppColors.TextPrimary)
        Text(url ?: "No guide link yet", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AppButton("Download now", { viewModel.requestEpgDownload() }, variant = ButtonVariant.Primary)
            if (url != null) {
                AppButton(if (checking.value) "Checking…" else "Check link", {
                    scope.launch { settingsEpgRefresh(viewModel, url) }
                }, enabled = !checking.value)
            }
        }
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
