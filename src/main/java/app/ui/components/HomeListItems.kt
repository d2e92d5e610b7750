/*
 * Building blocks for profile lists: a modifier that passes its arguments to restoreFocus in that
 * function's order, and a full-width card for each profile that shows only its name and passes on
 * click and long press.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modifier.restoreFocus
import com.brivetor.streamla.domain.model.UserProfile

/** While [isSelected] holds, the item asks for the focus once and then calls [onSelectionHandled] (see [restoreFocus]). */
fun Modifier.selectableItem(onSelectionHandled: () -> Unit, isSelected: Boolean): Modifier =
    restoreFocus(isSelected, onSelectionHandled)

/** One profile of a profile list, by name: a click runs [onClick], a long press [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileItem(profile: UserProfile, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth comes after the caller's modifier, so a width the caller set earlier in its
    // chain still wins.
    Card(modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
        Text(profile.name, Modifier.padding(16.dp))
    }
}
