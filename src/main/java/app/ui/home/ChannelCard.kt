/*
 * Lays out one channel row: a logo (or its title fallback), a fixed-width ellipsised name, then
 * the programmes that overlap the span from windowStart to windowEnd, sharing the remaining width.
 * Which programme is airing is judged against the caller's now value, so the highlight moves only
 * when the caller updates now.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.ImageOrTitle
import theme.AppColors as ThemeColors
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

// Card content: channel logo and name, then up to three programmes overlapping the shown time window.
@Composable
fun ChannelCard(
    channel: Channel,
    programs: List<EpgProgram>,
    windowStart: Long,
    windowEnd: Long,
    now: Long,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageOrTitle(
            channel.name,
            channel.logoUrl,
            Modifier.size(34.dp),
            RoundedCornerShape(7.dp),
            padding = 4.dp,
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            channel.name,
            style = MaterialTheme.typography.bodyMedium,
            color = ThemeColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.width(150.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))

        // With no programmes at all, a notice replaces the programme strip, and return@Row leaves
        // only the outer Row's content lambda, so the logo, name and spacers are still drawn.
        if (programs.isEmpty()) {
            Text("No programme information", style = MaterialTheme.typography.labelSmall, color = ThemeColors.textMuted)
            return@Row
        }

        // The cache is keyed on programs and windowStart only, so a change to windowEnd alone
        // reuses the previously filtered list.
        val visible = remember(programs, windowStart) {
            // Overlap uses strict comparisons: for a 10:00–11:00 window, a 9:30–10:00 programme is
            // dropped because its end equals windowStart, while a 10:59–11:30 one is kept.
            programs.filter { it.endTime > windowStart && it.startTime < windowEnd }
        }
        // Weight 1f gives this strip whatever width is left after the 34dp logo, the two 12dp
        // spacers and the 150dp name.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Only the first three overlapping entries in list order are shown, each weighted
            // equally, so one or two entries widen to fill the strip.
            visible.take(3).forEach { program ->
                val isCurrent = now >= program.startTime && now < program.endTime

                // Clipping comes before the backgrounds so both get rounded corners; a current
                // programme gets a transparent base with the accent gradient drawn over it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(7.dp))
                        .background(if (isCurrent) Color.Transparent else ThemeColors.cardBackground)
                        .then(
                            if (isCurrent) Modifier.background(
                                Brush.horizontalGradient(
                                    listOf(
                                        ThemeColors.accent.copy(alpha = 0.35f),
                                        ThemeColors.accentSecondary.copy(alpha = 0.18f),
                                    ),
                                ),
                            )
                            else Modifier
                        )
                        .padding(horizontal = 9.dp, vertical = 6.dp),
                ) {
                    val fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal
                    Text(program.title, style = MaterialTheme.typography.labelSmall, color = if (isCurrent) ThemeColors.textPrimary else ThemeColors.textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = fontWeight)
                }
            }
        }
    }
}
