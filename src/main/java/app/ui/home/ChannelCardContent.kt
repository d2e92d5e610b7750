/*
 * Stores every argument of one ChannelRow call and repeats that call whenever it is invoked with a
 * Composer. The changed value given to invoke is ignored, and the stored flag words are passed on
 * in its place.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.Channel

internal class ChannelCardContent(
    private val channel: Channel,
    private val isSelected: Boolean,
    private val channelId: String?,
    private val onFavouriteClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val isFavourite: Boolean,
    private val onSelectAction: (Boolean) -> Unit,
    private val onOpen: (String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val index: Int,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedDefaultFlags: Int,
    private val flagsMask: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The first stored flag word has its lowest bit forced on with or 1 before going through
     * updateChangedFlags. The second goes through unchanged, and flagsMask is passed straight
     * through as default.
     */
    override fun invoke(composer: Composer, changed: Int) = ChannelRow(
        channel = channel,
        isSelected = isSelected,
        channelId = channelId,
        onFavouriteClick = onFavouriteClick,
        onLongClick = onLongClick,
        isFavourite = isFavourite,
        onSelectAction = onSelectAction,
        onOpen = onOpen,
        onDismiss = onDismiss,
        index = index,
        modifier = modifier,
        composer = composer,
        changed = updateChangedFlags(changedFlags or 1),
        changed1 = updateChangedFlags(changedDefaultFlags),
        default = flagsMask
    )
}
