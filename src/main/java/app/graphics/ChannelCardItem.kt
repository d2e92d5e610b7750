/*
 * Two thin composables that pass every argument, unchanged and in the same order, to ChannelCard
 * and TitledRow. They add no state, layout or logic, so what appears on screen is whatever those
 * composables do with the arguments.
 */
package app.graphics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.home.ChannelCard
import app.ui.home.TitledRow
import com.brivetor.streamla.domain.model.Channel

/** Renders a single channel card with the given state and callbacks. */
@Composable
internal fun ChannelCardItem(
    channel: Channel,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isFavorite: Boolean,
    onFavoriteToggle: (Channel) -> Unit,
    onFocused: () -> Unit,
    modifier: Modifier
) {
    // Arguments are positional, so their order must match ChannelCard's parameters; swapping two
    // adjacent Booleans or two callbacks would still type-check.
    ChannelCard(
        channel,
        selected,
        onClick,
        onLongClick,
        isFavorite,
        onFavoriteToggle,
        onFocused,
        modifier
    )
}

/** Renders a titled row with optional leading and trailing slots. */
@Composable
internal fun TitledRowItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    subtitle: String,
    leadingContent: @Composable RowScope.() -> Unit,
    selected: Boolean,
    enabled: Boolean,
    trailingContent: @Composable RowScope.() -> Unit
) {
    // Also positional: subtitle follows modifier, and selected comes before enabled, matching
    // TitledRowItem's own parameter order.
    TitledRow(
        title,
        onClick,
        modifier,
        subtitle,
        leadingContent,
        selected,
        enabled,
        trailingContent
    )
}
