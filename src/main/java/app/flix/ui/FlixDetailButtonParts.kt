/*
 * Supplies the pieces of a series' detail button column: aliases under which the buttons read a
 * series as its folder paired with its season numbers, view-model extensions that unwrap that pair
 * and call the folder overloads, the button icons, and an outlined icon-and-label button. Focus
 * entering the column lands on an anchor whose modifier passes focus straight on to a button's
 * FocusRequester, so that requester must already be attached to a composed button.
 * SeasonIndexState lets the buttons read and write a season by its index in the season list, while
 * the season number itself stays in a MutableIntState.
 */
package app.flix.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material.icons.filled.PlaylistRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/** A series as [FlixDetailButtons] reads it: the folder and its season numbers. */
typealias FolderItem = Pair<SeriesFolder, List<Int>?>

/** The episode chosen on a series' detail. */
typealias EpisodeItem = SeriesEpisode

/** What the detail buttons run before their click: an episode list's [ActionRunner]. */
typealias ConditionChecker = ActionRunner

/** Adds every episode of the series of [item] to My List or takes them off. */
fun FlixViewModel.toggleMyList(item: FolderItem) = toggleMyList(item.first)

/** Marks every episode of the series of [item] watched, or clears them when [watched]. */
fun FlixViewModel.toggleWatched(item: FolderItem, watched: Boolean) = toggleWatched(item.first, watched)

/** The icon of "Remove from My List". */
fun ComposeUtils.removeFromListIcon(): ImageVector = Icons.Filled.PlaylistRemove

/** The icons of the detail buttons that add a series to a list, mark it and open its episodes. */
object CardViewRenderer {
    fun addToListIcon(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd

    fun markWatchedIcon(): ImageVector = Icons.Filled.CheckCircleOutline

    fun episodesIcon(): ImageVector = Icons.AutoMirrored.Filled.PlaylistPlay
}

/** The pieces of the detail's button column. */
object FileListView {
    /** The icon of a watched series ("Mark as Unwatched"). */
    fun watchedIcon(): ImageVector = Icons.Filled.CheckCircle

    /** A focus stop that hands its focus on to [requester]'s button. */
    fun focusTarget(requester: FocusRequester): Modifier =
        Modifier.onFocusChanged { if (it.isFocused) requester.requestFocus() }.focusable()

    /** Where focus coming into the column lands first: [target] ([focusTarget]). */
    @Composable
    fun FocusAnchor(target: Modifier) = Box(target)

    /** A detail button: [icon] and [label] in [color]. */
    @Composable
    fun ActionButton(icon: ImageVector, label: String, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // The icon has no content description, so accessibility reads only the label text; the 8
        // dp spacer keeps icon and label apart.
        OutlinedButton(onClick, modifier) {
            Icon(icon, contentDescription = null, tint = color)
            Spacer(Modifier.width(8.dp))
            Text(label, color = color)
        }
    }
}

/**
 * The index in [seasons] of the season [number] holds, as [FlixDetailButtons] reads and sets it; an
 * index that is no season leaves the season as it is.
 */
class SeasonIndexState(private val number: MutableIntState, private val seasons: List<Int>) : MutableState<Int?> {
    /**
     * indexOf gives -1 for a number not in the list, and takeIf turns that into null; with seasons
     * [1, 2, 5], number 5 reads as index 2 and number 3 reads as null.
     */
    override var value: Int?
        get() = seasons.indexOf(number.intValue).takeIf { it >= 0 }
        set(index) {
            // A null index becomes -1, and getOrNull gives null for -1 or any index past the end,
            // so the number only changes for a real index; with seasons [1, 2, 5], index 1 sets 2,
            // and index 7 or null leaves it as it was.
            seasons.getOrNull(index ?: -1)?.let { number.intValue = it }
        }

    /**
     * Destructuring as (index, setIndex) gives the current index and a setter that follows the
     * same rules as value.
     */
    override fun component1(): Int? = value

    override fun component2(): (Int?) -> Unit = { value = it }
}
