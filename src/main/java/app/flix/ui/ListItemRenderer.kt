/*
 * Draws one lazy-list row, with an integer mode choosing the kind of row and how the untyped
 * constructor fields are cast. The real types of items, onSelect, query, payload and secondary
 * therefore depend on mode. invoke hands the scope and index to renderItem, which reads the row's
 * data at that index and builds a title card, a group row, a channel row with programme data, a
 * category row with marker and divider, or a file row with a formatted size. Any mode outside the
 * first four named codes takes the file branch. A field whose object does not match its mode fails
 * its cast at composition time.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channels.ui.ChannelListItem
import app.player.categories.CategoryEntry
import app.player.categories.CategoryFolder
import app.player.categories.CategoryKeys
import app.player.categories.CategoryState
import app.player.categories.GroupCategory
import app.player.categories.SpecialCategory
import app.theme.AccentColor
import app.theme.AccentTextColor
import app.theme.FocusColor
import app.theme.FocusStyle
import app.theme.SecondaryTextColor
import app.ui.common.FlixTitleItem
import app.ui.common.groupArrowIcon
import app.ui.components.FileListItem
import app.ui.components.TvSurface
import app.ui.components.focusOutline
import app.ui.components.focusWhenSelected
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import java.io.File

/**
 * Renders a single LazyList item. The mode code selects the kind of item and
 * how the untyped fields are read.
 */
internal class ListItemRenderer(
    private val mode: Int,
    private val items: Any?,
    private val selectedState: MutableState<String?>,
    private val onSelect: Any?,
    private val query: State<*>,
    private val payload: Any?,
    private val secondary: Any?,
) {
    /**
     * Operator form lets callers write renderer(scope, index); it does nothing but delegate to
     * renderItem.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = renderItem(scope, index)

    /**
     * The suppression covers the generic casts to List, Map and State, whose type arguments are
     * erased and cannot be checked at runtime, so a wrong element type only fails later, where a
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderItem(scope: LazyItemScope, index: Int) {
        when (mode) {
            MODE_FLIX_TV -> {
                val ft = (items as List<*>)[index] as FlixTitle
                // A title counts as selected when selectedState holds its id, and the lambda given
                // to focusWhenSelected resets selectedState to null.
                val sc = selectedState.value == ft.id
                val itemModifier = Modifier.focusWhenSelected(sc) { selectedState.value = null }
                // query holds an id-to-URL map, and an entry for this title takes precedence;
                // ft.logoUrl is only the fallback.
                val logoUrl = (query.value as Map<String, String>)[ft.id] ?: ft.logoUrl
                val onFocus = onSelect as (FlixTitle) -> Unit
                val onOpen = payload as (FlixTitle) -> Unit
                val onLongPress = secondary as (FlixTitle) -> Unit
                FlixTitleItem(
                    ft.name,
                    ft.groupTitle,
                    logoUrl,
                    {
                        onFocus(ft)
                        onOpen(ft)
                    },
                    { onLongPress(ft) },
                    itemModifier,
                )
            }
            MODE_GROUPS_TV -> {
                val group = (items as List<*>)[index] as String
                // The current group is the string in query, or, only when that is null, the
                // groupTitle of the Channel in payload; the elvis means payload is not cast while
                // query is non-null. The current group's row gets enabled = false.
                val sel = group == ((query.value as String?) ?: (payload as Channel).groupTitle)
                val onGroupSelected = onSelect as (String) -> Unit
                TvSurface(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onGroupSelected(group) },
                    enabled = !sel,
                    shape = RoundedCornerShape(8.dp),
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    borderColor = FocusColor,
                    focusStyle = FocusStyle.Subtle,
                ) {
                    Text(
                        text = group,
                        fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            MODE_CHANNELS_TV -> {
                // Rows here come from query, a list of channels, while items holds a State of a
                // map from EPG id to programme list; a channel whose epgId has no entry gets an
                // empty list.
                val channel = (query.value as List<*>)[index] as Channel
                val sc = selectedState.value == channel.id
                val itemModifier = Modifier.focusWhenSelected(sc) { selectedState.value = null }
                val programs = (items as State<Map<String?, List<*>>>).value[channel.epgId] ?: emptyList<Any?>()
                // payload and secondary may hold any Number and are converted with toLong, so Int
                // or Long states both work.
                val timelineStart = (payload as State<Number>).value.toLong()
                val currentTime = (secondary as State<Number>).value.toLong()
                val onChannelClick = onSelect as (Channel) -> Unit
                ChannelListItem(channel, programs, timelineStart, currentTime, { onChannelClick(channel) }, itemModifier)
            }
            MODE_PLAYER_CATEGORIES -> {
                val entry = (items as List<*>)[index] as CategoryEntry
                // query holds the selected group name or null; a folder is selected only when that
                // group is among its groups, and special entries ignore it and compare with
                // CategoryKeys.activeSpecialId.
                val selectedGroup = query.value as String?
                val sc = when (entry) {
                    is SpecialCategory -> entry.id == CategoryKeys.activeSpecialId
                    is CategoryFolder -> selectedGroup != null && entry.groups.contains(selectedGroup)
                    is GroupCategory -> entry.group == selectedGroup
                }
                // Remembered per item so the flag set by onFocusChanged survives recomposition and
                // focusOutline redraws when focus moves.
                val isFocused = remember { mutableStateOf(false) }
                val model = payload as PlayerViewModel
                // The focus requester from onSelect is attached only to the entry whose key equals
                // selectedState, so requesting focus lands on that row; key events go to
                // handleCategoryKey and clicks to selectCategory. The background comes before
                // padding, so the tint also covers the padded area.
                val rowModifier = Modifier.fillMaxWidth()
                    .then(
                        if (entry.key == selectedState.value) Modifier.focusRequester(onSelect as FocusRequester)
                        else Modifier
                    )
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .onKeyEvent { model.handleCategoryKey(entry, it) }
                    .clickable { model.selectCategory(entry) }
                    .background(if (sc) AccentColor.copy(alpha = 0.1f) else Color.Transparent, RectangleShape)
                    .focusOutline(isFocused.value)
                    .padding(horizontal = 20.dp, vertical = 12.dp)
                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    // Selected rows get a 6dp accent dot and a 10dp gap before the label.
                    if (sc) {
                        Box(Modifier.size(6.dp).background(AccentColor, CircleShape))
                        Spacer(Modifier.width(10.dp))
                    }
                    Text(
                        text = entry.label,
                        modifier = Modifier.weight(1f),
                        color = if (sc) AccentTextColor else Color.White,
                        fontWeight = if (sc) FontWeight.SemiBold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The count is shown only when positive; zero or negative counts are hidden.
                    if (entry.count > 0) {
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = entry.count.toString(),
                            color = SecondaryTextColor,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // Folders get an arrow icon after the label and count.
                    if (entry is CategoryFolder) {
                        Spacer(Modifier.width(4.dp))
                        Icon(
                            groupArrowIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = SecondaryTextColor,
                        )
                    }
                }
                // A thin divider separates the special entries from the ones that follow them
                val next = (secondary as State<CategoryState>).value.entries.getOrNull(index + 1)
                // The next entry is read from secondary's CategoryState rather than items, so both
                // lists must share the same order. With entries [Special, Special, Group] the
                // divider appears only after index 1; a special entry that is last draws none.
                if (entry is SpecialCategory && next != null && next !is SpecialCategory) {
                    Box(
                        Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color.White.copy(alpha = 0.1f), RectangleShape)
                    )
                }
            }
            else -> {
                // items holds Files and query a map from absolute path to byte count; a file with
                // no entry gets a null sizeText.
                val file = (items as List<*>)[index] as File
                val sizeMap = query.value as Map<String, Long>
                val sizeText = sizeMap[file.absolutePath]?.let { bytes ->
                    when {
                        // Thresholds are powers of 1024 but the divisors are powers of 1000. For
                        // example, 1_500_000 bytes passes 1_048_576 and prints "1.5 MB", while
                        // 1_000_000 bytes falls below it and prints "1000 KB". format uses the
                        // default locale, so the decimal separator can differ.
                        bytes >= 1_073_741_824 -> "%.1f GB".format(bytes / 1_000_000_000.0)
                        bytes >= 1_048_576 -> "%.1f MB".format(bytes / 1_000_000.0)
                        bytes >= 1024 -> "%.0f KB".format(bytes / 1_000.0)
                        else -> "$bytes B"
                    }
                }
                // Only the first row takes the focus requester from payload, so requesting it
                // focuses the top file.
                val itemModifier = if (index == 0) Modifier.focusRequester(payload as FocusRequester) else Modifier
                val onFileClick = onSelect as (File) -> Unit
                FileListItem(itemModifier, file, sizeText = sizeText, onClick = { onFileClick(file) })
            }
        }
    }

    /**
     * Codes matched by renderItem's when. MODE_M3U_MOBILE has no branch of its own and renders
     * through the file branch.
     */
    companion object {
        const val MODE_FLIX_TV = 0
        const val MODE_GROUPS_TV = 1
        const val MODE_CHANNELS_TV = 2
        const val MODE_PLAYER_CATEGORIES = 3
        const val MODE_M3U_MOBILE = 4
    }
}
