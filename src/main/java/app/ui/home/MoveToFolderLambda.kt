/*
 * Composable content for a channel being moved: kind 0 draws only the channel name in bold, and
 * any other kind draws a centered column with a bold "Move to folder" heading over the name.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors.TextPrimary
import theme.AppColors.TextSecondary
import com.brivetor.streamla.domain.model.Channel

internal class MoveToFolderLambda(val kind: Int, val channel: Channel) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Non-zero kinds take the heading layout and return before reaching the kind-0 code below.
        if (this.kind != 0) {
            // If the low two bits of changed equal 2 and the composer reports skipping, drawing is
            // skipped to the group end; each branch runs this check on its own.
            if ((changed and 3) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
            }
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                Text("Move to folder", null, TextPrimary, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034)
                val name = this@MoveToFolderLambda.channel.name
                val style = MaterialTheme.typography.bodySmall
                // The name uses the bodySmall style in TextSecondary colour and is capped at one
                // line.
                Text(name, null, TextSecondary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, composer, 384, 3120, 55290)
            }
            return
        }
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val channel = this.channel
        Text(channel.name, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 196608, 3120, 120798)
    }
}
