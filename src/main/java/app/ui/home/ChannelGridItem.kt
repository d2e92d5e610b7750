/*
 * Renders one channel cell inside a grid row, given the caller's RowScope and Channel. It shares
 * selection, focus, playback and favourite state with the rest of the screen through the State
 * fields. It builds a weighted modifier, adds selection focus and focusable behaviour on top, then
 * gives ChannelCard a set of remembered callbacks. Each callback is cached in the composer and
 * rebuilt only when something it captures reports a change. The callbacks report back to the
 * screen by writing to shared MutableState.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.focus.channelFocusable
import app.ui.focus.focusWhenSelected
import com.brivetor.streamla.domain.model.Channel

internal class ChannelGridItem(
    private val selectedId: MutableState<String?>,
    private val onSelect: (Channel, Boolean) -> Unit,
    private val columnIndex: Int,
    private val onFavourite: (Channel) -> Unit,
    private val favouriteIds: State<Set<String>>,
    private val focusedId: MutableState<String?>,
    private val playingId: MutableState<String?>
) : Function4<RowScope, Channel, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, channel: Channel, composer: Composer, changed: Int) {
        // dirty merges the caller's flags with fresh checks. The scope's bits (mask 6) and the
        // channel's bits (mask 0x30) are filled in only when the caller left them zero. For
        // example, changed 0 with a new channel gives 32 at the channel position, plus 2 or 4 for
        // the scope.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(channel)) 32 else 16
        }
        // 146 needs bits 1, 4 and 7 set and bit 0 clear. The values 2 and 16 set above supply bits
        // 1 and 4, so skipping needs both inputs unchanged, and bit 7 can only come from the
        // caller's changed value.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val isFavourite = favouriteIds.value.contains(channel.id)
        val isFocused = focusedId.value == channel.id
        // A weight of 1 with fill lets cells that share this weight split the row's width evenly.
        val currentModifier = with(scope) { Modifier.weight(1f, true) }
        val selectedChannel = selectedId.value == channel.id

        // Each callback below is remembered in its own replace group, keyed like the compiled composable.
        composer.startReplaceGroup(402614281)
        // This lambda is rebuilt only when the selectedId state object itself differs, not when
        // its value changes, because it writes to the value only when run.
        val selectedChanged = composer.changed(selectedId)
        var onSelectionHandled = composer.rememberedValue()
        if (selectedChanged || onSelectionHandled === Composer.Empty) {
            onSelectionHandled = { selectedId.value = null }
            composer.updateRememberedValue(onSelectionHandled)
        }
        composer.endReplaceGroup()
        val selectedModifier = focusWhenSelected(
            0,
            composer,
            currentModifier,
            onSelectionHandled as () -> Unit,
            selectedChannel
        )

        val isFocusedNow = focusedId.value == channel.id
        composer.startReplaceGroup(402614564)
        val selectChanged = composer.changed(onSelect)
        // This is true only when the channel bits equal exactly 32, either as set above after
        // composer.changed(channel) or as passed in by the caller. It decides when every lambda
        // capturing channel is rebuilt.
        val channelChanged = (dirty and 0x70) == 32
        var onFocusChanged = composer.rememberedValue()
        if ((selectChanged or channelChanged) || onFocusChanged === Composer.Empty) {
            onFocusChanged = { focused: Boolean -> onSelect(channel, focused) }
            composer.updateRememberedValue(onFocusChanged)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(402614682)
        // This lambda captures only the focusedId field, so it is created on first composition and
        // reused after that.
        var onFocusCleared = composer.rememberedValue()
        if (onFocusCleared === Composer.Empty) {
            onFocusCleared = { focusedId.value = null }
            composer.updateRememberedValue(onFocusCleared)
        }
        composer.endReplaceGroup()
        val cardModifier = channelFocusable(
            selectedModifier,
            isFocusedNow,
            onFocusChanged as (Boolean) -> Unit,
            onFocusCleared as () -> Unit,
            null,
            columnIndex,
            0,
            composer,
            3072,
            40
        )

        composer.startReplaceGroup(402613897)
        val favouriteInvalid = composer.changed(onFavourite) or channelChanged
        var onFavouriteClick = composer.rememberedValue()
        if (favouriteInvalid || onFavouriteClick === Composer.Empty) {
            onFavouriteClick = { onFavourite(channel) }
            composer.updateRememberedValue(onFavouriteClick)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(402613993)
        var onOpen = composer.rememberedValue()
        // Opening a card records its id in playingId. The lambda depends only on channel, so it is
        // rebuilt only when channelChanged is true.
        if (channelChanged || onOpen === Composer.Empty) {
            onOpen = { playingId.value = channel.id }
            composer.updateRememberedValue(onOpen)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(402613693)
        val cardFocusInvalid = channelChanged or composer.changed(onSelect)
        var onCardFocusChanged = composer.rememberedValue()
        if (cardFocusInvalid || onCardFocusChanged === Composer.Empty) {
            onCardFocusChanged = { focused: Boolean -> onSelect(channel, focused) }
            composer.updateRememberedValue(onCardFocusChanged)
        }
        composer.endReplaceGroup()
        // Dismissal clears focusedId, just as onFocusCleared does, and is likewise created only
        // once.
        composer.startReplaceGroup(402613803)
        var onDismiss = composer.rememberedValue()
        if (onDismiss === Composer.Empty) {
            onDismiss = { focusedId.value = null }
            composer.updateRememberedValue(onDismiss)
        }
        composer.endReplaceGroup()

        // The channel's flag bits are shifted down into ChannelCard's first slot. For example, a
        // dirty value holding 32 gives 32 shr 3 = 4, and masking with 0xe keeps 4; the constant
        // 0x180000 is then ORed on.
        ChannelCard(
            channel = channel,
            isFavourite = isFavourite,
            onFavouriteClick = onFavouriteClick as () -> Unit,
            onOpen = onOpen as () -> Unit,
            isFocused = isFocused,
            onFocusChanged = onCardFocusChanged as (Boolean) -> Unit,
            onDismiss = onDismiss as () -> Unit,
            modifier = cardModifier,
            composer = composer,
            changed = ((dirty shr 3) and 0xe) or 0x180000,
            default = 0
        )
    }
}
