package app.flix.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import click.ClickWrapper
import menu.MenuTexts

private class DropdownMenuItems(
    private val kind: Int,
    private val clickWrapper: ClickWrapper,
    private val action: Function0<Unit>,
    private val expandedState: MutableState<Boolean?>,
) {

    @Composable
    fun renderMenuItem(columnScope: ColumnScope) {
        when (kind) {
            // Each kind pairs its text with a dismiss order: kind 0 runs the action first, kind 1
            // closes first, other kinds run the action first.
            0 -> renderItem(FlixMenuTexts.itemText, 0)
            1 -> renderItem(MenuTexts.closeFirstItemText, 1)
            else -> renderItem(MenuTexts.actionFirstItemText, 3)
        }
    }

    // One menu entry whose click runs the action and resets the menu state.
    @Composable
    private fun renderItem(text: @Composable () -> Unit, dismissKind: Int) {
        // Keyed on action alone, so a changed dismissKind or expandedState keeps the earlier
        // instance until action changes.
        val onClick = remember(action) { DismissMenuAction(dismissKind, action, expandedState) }
        DropdownMenuItem(text = text, onClick = clickWrapper.wrap(onClick))
    }
}

/** The menu entry of [kind] (0 Reorder, 1 Rename, 2 Hide) of a category row's menu, as [DropdownMenuItems] draws it. */
@Composable
internal fun ColumnScope.CategoryMenuEntry(kind: Int, clickWrapper: ClickWrapper, action: () -> Unit, expandedState: MutableState<Boolean?>) =
    DropdownMenuItems(kind, clickWrapper, action, expandedState).renderMenuItem(this)
