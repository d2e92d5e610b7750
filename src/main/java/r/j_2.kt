/*
 * Draws the body of one card in a ColumnScope, choosing the layout by kind and reading the loose
 * slots a, b and c with casts fitted to that kind. One SimpleDateFormat writes every date, so its
 * pattern and zone decide how both a playlist's update time and an account's expiry read. Only
 * kind 7 is tested; every other kind falls to the account layout, so a wrong kind surfaces as a
 * failed cast of a.
 */
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.graphics.AppButton
import app.graphics.ButtonVariant
import app.media.remote.AccountInfo
import com.brivetor.streamla.domain.model.Playlist
import java.text.SimpleDateFormat
import java.util.Date
import theme.AppColors

/**
 * R8-merged card content (the app's own code), by [kind]: 7 a playlist ([a]) with its channel
 * count, last update and two buttons, Refresh ([b]) and Delete ([c]); 8 an Xtream Codes
 * subscription ([a]) with its status, expiry ([b], epoch ms or null), days left ([c]) and
 * connections. [format] writes the dates.
 */
class j_2(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val format: SimpleDateFormat,
    private val kind: Int,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Needed for the casts of b and c to () -> Unit, whose parameter and return types aren't
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: ColumnScope) {
        when (kind) {
            7 -> {
                val playlist = a as Playlist
                Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The text column takes weight 1f, so it gets only what the two buttons leave
                    // and a long name can't push them off the row.
                    androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
                        Text(playlist.name, color = AppColors.TextPrimary, fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium)
                        // lastUpdated is handed to Date as epoch milliseconds.
                        Text("${playlist.channelCount} channels · updated ${format.format(Date(playlist.lastUpdated))}",
                            color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    AppButton("Refresh", b as () -> Unit)
                    AppButton("Delete", c as () -> Unit, variant = ButtonVariant.Destructive)
                }
            }
            else -> {
                val account = a as AccountInfo
                androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
                    // A null status prints unknown and a trial adds the suffix, e.g. status Active
                    // on a trial gives Subscription: Active (trial).
                    Text("Subscription: ${account.status ?: "unknown"}" + if (account.isTrial) " (trial)" else "",
                        color = AppColors.TextPrimary, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(4.dp))
                    // Casting to Number lets an Int or a Long expiry through; toLong then gives
                    // Date the milliseconds it expects.
                    val expiresAt = b as Number?
                    Text(
                        if (expiresAt == null) "No expiry date"
                        else "Expires ${format.format(Date(expiresAt.toLong()))} ($c days left)",
                        color = AppColors.TextSecondary,
                    )
                    // The line appears only when a connection limit is known; a missing active
                    // count shows as 0, e.g. limit 2 with no count reads Connections: 0 of 2.
                    if (account.maxConnections != null) {
                        Text("Connections: ${account.activeConnections ?: 0} of ${account.maxConnections}",
                            color = AppColors.TextSecondary)
                    }
                }
            }
        }
    }
}
