package app.flix.ui

import androidx.compose.runtime.Composable

/** The Flix category row menu's own entry text: "Reorder" with its keys (`DropdownMenuItems` kind 0). */
object FlixMenuTexts {
    val itemText: @Composable () -> Unit = { CategoryMenuContent.reorderItem.Content() }
}
