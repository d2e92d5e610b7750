/*
 * Renders the channel grid as a composable function object whose behaviour is fixed by which
 * public constructor built it: variant 1 draws a whole row and variant 0 draws one channel cell.
 * The row variant looks up its channels by index and hands them, with the column count, to GridRow
 * along with a ChannelRowContent built from the same state holders. The cell variant reads the
 * shared focused, selected and highlighted ids, the EPG map and the favourite set. Its callbacks
 * write back to those holders, so every cell in every row sees one focus, selection and highlight.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.channel.ChannelItem
import app.ui.modifier.dpadReorder
import app.ui.modifier.restoreFocus
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/**
 * Content of the channel grid. Variant 0 draws one channel cell inside a [GridRow]
 * (`scope` is the [RowScope], `value` the [Channel]); variant 1 draws one row of the lazy list
 * (`value` is the row index into [listItems]).
 */
class ChannelGridContent private constructor(
    private val variant: Int,
    private val columnCount: Int,
    private val focusedId: MutableState<String?>,
    private val onClick: (Channel, Boolean) -> Unit,
    private val onLongClick: (Channel) -> Unit,
    private val epgPrograms: State<Map<String, EpgProgram>>,
    private val selectedId: MutableState<String?>,
    private val highlightedId: MutableState<String?>,
    private val listItems: Any,
) : @Composable (Any, Any) -> Unit {

    /**
     * Builds variant 1: rows is stored in listItems, so each value later passed to invoke must be
     * an index into rows.
     */
    constructor(
        columnCount: Int,
        rows: List<List<Channel>>,
        focusedId: MutableState<String?>,
        onClick: (Channel, Boolean) -> Unit,
        onLongClick: (Channel) -> Unit,
        epgPrograms: State<Map<String, EpgProgram>>,
        selectedId: MutableState<String?>,
        highlightedId: MutableState<String?>,
    ) : this(1, columnCount, focusedId, onClick, onLongClick, epgPrograms, selectedId, highlightedId, rows)

    /**
     * Builds variant 0: favouriteIds is stored in listItems, and invoke casts it back to
     * State<Set<String>>.
     */
    constructor(
        focusedId: MutableState<String?>,
        onClick: (Channel, Boolean) -> Unit,
        columnCount: Int,
        onLongClick: (Channel) -> Unit,
        epgPrograms: State<Map<String, EpgProgram>>,
        favouriteIds: State<Set<String>>,
        selectedId: MutableState<String?>,
        highlightedId: MutableState<String?>,
    ) : this(0, columnCount, focusedId, onClick, onLongClick, epgPrograms, selectedId, highlightedId, favouriteIds)

    @Composable
    override fun invoke(scope: Any, value: Any) {
        // The casts below depend on the variant, so the scope and value types must match the
        // constructor that was used, or a ClassCastException is thrown.
        when (variant) {
            0 -> {
                val rowScope = scope as RowScope
                val channel = value as Channel
                val epgId = channel.epgId
                // A channel with no epgId, or an epgId missing from the map, gets a null title;
                // for example, epgId "x" with an empty map gives null.
                val liveTitle = if (epgId != null) epgPrograms.value[epgId]?.title else null
                val favIds = listItems as State<Set<String>>
                val isFavourite = channel.id in favIds.value
                val isSelected = selectedId.value == channel.id
                // Weight 1f gives every weighted cell in the same row an equal share of the width.
                val cellModifier = with(rowScope) { Modifier.weight(1f) }
                val cellFocused = focusedId.value == channel.id
                // Drops the pending focus request once this cell has taken focus.
                val onFocusRestored = remember(focusedId) { { focusedId.value = null } }
                // Only the cell whose id equals focusedId gets true here.
                val focusModifier = cellModifier.restoreFocus(cellFocused, onFocusRestored)
                // Keyed on channel and onClick, so the lambda is rebuilt when either one changes;
                // the Boolean is passed on to onClick unchanged.
                val onMove = remember(channel, onClick) { { value: Boolean -> onClick(channel, value) } }
                // With no keys, the first lambda is kept; clearing selectedId makes isSelected
                // false for every cell on the next recomposition.
                val onReorderExit = remember { { selectedId.value = null } }
                // Only the currently selected channel gets true as the first argument.
                val reorderModifier = focusModifier.dpadReorder(
                    selectedId.value == channel.id,
                    onMove,
                    onReorderExit,
                    columnCount = columnCount,
                )
                val onLong = remember(channel, onLongClick) { { onLongClick(channel) } }
                // Keyed on channel alone, so a recycled cell showing another channel sets that
                // channel's id.
                val onHighlight = remember(channel) { { highlightedId.value = channel.id } }
                val onItemMove = remember(channel, onClick) { { value: Boolean -> onClick(channel, value) } }
                val onItemReorderExit = remember { { selectedId.value = null } }
                ChannelItem(
                    channel,
                    liveTitle,
                    onLong,
                    onHighlight,
                    isFavourite,
                    isSelected,
                    onItemMove,
                    onItemReorderExit,
                    reorderModifier,
                )
            }
            else -> {
                val rowIndex = value as Int
                val rows = listItems as List<List<Channel>>
                // rowIndex outside 0 until rows.size throws IndexOutOfBoundsException.
                val rowItems = rows[rowIndex]
                // A fresh ChannelRowContent is passed on each recomposition, but it wraps the same
                // state holders, so focus and selection stay shared across rows.
                GridRow(
                    columnCount,
                    rowItems,
                    ChannelRowContent(focusedId, onClick, columnCount, onLongClick, epgPrograms, selectedId, highlightedId),
                )
            }
        }
    }
}
