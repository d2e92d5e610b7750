/*
 * Shared layout of the simple destinations: ScreenFrame gives each one a back handler, a
 * full-screen background and a titled column. ChannelRows, with its private ChannelRow, draws the
 * channel lists that several of them show. Callers pass their content as a ColumnScope lambda, so
 * it stacks under the title with 12 dp between children.
 */
package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.ImageOrTitle
import com.brivetor.streamla.domain.model.Channel
import theme.AppColors as ThemeColors

/** The frame of a destination: Back calls [onBack]; the title on top, then the content. */
@Composable
internal fun ScreenFrame(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // While composed, this takes the system back press, so going back happens only through the
    // caller's onBack.
    BackHandler(onBack = onBack)
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            content()
        }
    }
}

/** Channels as rows of logo, name and category; a row calls [onClick] when one is given. */
@Composable
internal fun ChannelRows(channels: List<Channel>, onClick: ((Channel) -> Unit)? = null) {
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Keyed by channel id so rows keep their state when the list changes; LazyColumn throws if
        // two channels share an id.
        items(channels, key = { it.id }) { channel ->
            val modifier = Modifier.fillMaxWidth()
            // With no handler the non-clickable Card overload is used; otherwise each row's lambda
            // passes its own channel.
            if (onClick == null) Card(modifier) { ChannelRow(channel) }
            else Card(onClick = { onClick(channel) }, modifier = modifier) { ChannelRow(channel) }
        }
    }
}

/** One channel: logo (or its name when there is none), name, category. */
@Composable
private fun ChannelRow(channel: Channel) {
    Row(Modifier.padding(horizontal = 12.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
        ImageOrTitle(channel.name, channel.logoUrl, Modifier.size(34.dp), RoundedCornerShape(7.dp), padding = 4.dp, fontSize = 12.sp)
        Spacer(Modifier.width(12.dp))
        // The weight gives the name only the width left after the logo, spacer and category, so a
        // long name is cut with an ellipsis rather than pushing the category out.
        Text(channel.name, color = ThemeColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
        Text(channel.groupTitle, color = ThemeColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
    }
}
