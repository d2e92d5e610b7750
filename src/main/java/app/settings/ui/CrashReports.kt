/*
 * Two helpers over CrashReport values: one draws a report's summary row, the other joins all
 * reports into one plain-text share intent.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di.CrashReport
import theme.AppColors

/** One saved crash report: its file name, how long ago it happened and its first lines. */
@Composable
fun CrashReportSummary(report: CrashReport) {
    Column(Modifier.padding(12.dp)) {
        Text(report.name, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
        Text(SettingsScreenKt.formatRelativeTime(report.timestamp), color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        // Only three lines of the body show here; the shared log carries it in full.
        Text(report.body, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}

/** Hands the crash reports, as one text, to whichever app the user picks to share it. */
fun shareCrashLog(context: Context, reports: List<CrashReport>) {
    // Each report is its name, a newline and its body, with a blank line between reports; an empty
    // list gives empty text.
    val text = reports.joinToString("\n\n") { it.name + "\n" + it.body }
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The new-task flag lets a context that is not an Activity start the chooser, which Android
    // otherwise refuses with an exception.
    context.startActivity(Intent.createChooser(send, "Share crash log").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
