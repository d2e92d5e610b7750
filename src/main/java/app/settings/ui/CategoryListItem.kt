/*
 * Renders the category at one index as a row. Its enable toggle and favorite switch go to the view
 * model, and its edit, rename and expand actions write into the shared state holders passed in.
 * The display name comes from onReadyDisplay, falling back to the category.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import app.graphics.CategoryRow

@Composable
fun CategoryListItem(
    categories: List<String>,
    action: SettingsViewModel,
    backdrop: Boolean,
    onReadyDisplay: State<Map<String, String>>,
    onSearchPerson: State<List<String>>,
    expandedName: MutableState<String?>,
    onClickPerson: MutableState<String?>,
    expandedItem: MutableState<String>,
    clickedName: Int
) {
    // Throws if clickedName is outside the bounds of categories, so the caller must pass a valid
    // index.
    val item = categories[clickedName]
    val isTitle = expandedName.value == item
    // A missing or blank display name falls back to the category itself.
    val title = onReadyDisplay.value[item]?.takeIf { it.isNotBlank() } ?: item
    // Expanding stores the entry at the same index of onSearchPerson, not categories. getOrNull
    // yields null when that list is shorter, which leaves the row collapsed. Reset uses mode 0, so
    // it sets the rename back to the category name.
    CategoryRow(
        name = title,
        isEnabled = onClickPerson.value == item,
        onToggle = { enabled: Boolean -> action.setCategoryEnabled(backdrop, item, enabled) },
        onClick = { checked: Boolean -> action.setCategoryFavorite(backdrop, item, checked) },
        onEdit = { onClickPerson.value = item },
        onCancelEdit = { onClickPerson.value = null },
        onRename = { expandedItem.value = onReadyDisplay.value[item] ?: item },
        onReset = CategoryActionLambda(action, item, 0),
        expanded = isTitle,
        onCollapse = { expandedName.value = null },
        onExpand = { expandedName.value = onSearchPerson.value.getOrNull(clickedName) }
    )
}
