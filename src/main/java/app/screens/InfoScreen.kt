/*
 * Collects two StateFlows from the settings view model and lays them out in ScreenFrame, memory as
 * one text line and each crash report as a summary row.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.CrashReportSummary
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/** Diagnostics: the memory in use and the crash reports saved on this device, read on opening. */
@Composable
fun InfoScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val memory by viewModel.memoryUsage.collectAsState()
    val reports by viewModel.crashReports.collectAsState()
    // Keyed on Unit, so the refresh runs once per entry into composition, not on recompositions;
    // its results arrive through crashReports.
    LaunchedEffect(Unit) { viewModel.refreshCrashes() }
    ScreenFrame("Diagnostics", onBack) {
        Text("Memory: $memory")
        LazyColumn { items(reports) { CrashReportSummary(it) } }
    }
}
