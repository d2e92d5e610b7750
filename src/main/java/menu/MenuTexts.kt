package menu

import androidx.compose.runtime.Composable
import app.flix.ui.CategoryMenuContent

/**
 * Texts of a category row's menu entries that `app.flix.ui.DropdownMenuItems` draws: Rename closes
 * the menu before its dialog opens, Hide acts before the menu closes.
 */
object MenuTexts {
    val closeFirstItemText: @Composable () -> Unit = { CategoryMenuContent.renameItem.Content() }
    val actionFirstItemText: @Composable () -> Unit = { CategoryMenuContent.hideCategoryItem.Content() }
}
