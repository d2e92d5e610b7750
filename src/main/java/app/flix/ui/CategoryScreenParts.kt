package app.flix.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import click.ClickWrapper
import theme.AppColors

/**
 * Focus requester for the first entry of a row's menu; focus moves into the menu each time it
 * opens.
 */
@Composable
fun rememberMenuFocus(menuOpen: Boolean): FocusRequester {
    val requester = remember { FocusRequester() }
    LaunchedEffect(menuOpen) {
        if (menuOpen) runCatching { requester.requestFocus() }
    }
    return requester
}

/**
 * While [requested] is true the element takes focus, then [onFocused] runs (a moved row keeps
 * the focus).
 */
fun Modifier.focusRequestedIf(requested: Boolean, onFocused: () -> Unit): Modifier = composed {
    val requester = remember { FocusRequester() }
    LaunchedEffect(requested) {
        if (requested) {
            runCatching { requester.requestFocus() }
            onFocused()
        }
    }
    focusRequester(requester)
}

/** The remote's menu key runs [open]; without a menu the key is left to others. */
fun Modifier.onMenuKey(open: (() -> Unit)?): Modifier = onKeyEvent { event ->
    if (open != null && event.type == KeyEventType.KeyDown && event.key == Key.Menu) {
        open()
        true
    } else {
        false
    }
}

/**
 * Keys of a row being reordered: Up/Down move it one place, Left/Right to the top or the end,
 * OK ends reordering. When [reordering] is false the keys act as usual.
 */
fun Modifier.reorderKeys(
    reordering: Boolean,
    move: (up: Boolean) -> Unit,
    finish: () -> Unit,
    moveToEnd: (top: Boolean) -> Unit,
): Modifier = onKeyEvent { event ->
    if (!reordering || event.type != KeyEventType.KeyDown) return@onKeyEvent false
    when (event.key) {
        Key.DirectionUp -> move(true)
        Key.DirectionDown -> move(false)
        Key.DirectionLeft -> moveToEnd(true)
        Key.DirectionRight -> moveToEnd(false)
        Key.DirectionCenter, Key.Enter -> finish()
        else -> return@onKeyEvent false
    }
    true
}

/** Focus coming back into the list returns to the row that had it last. */
@OptIn(ExperimentalComposeUiApi::class)
@Suppress("UNUSED_PARAMETER")
fun Modifier.listFocusRestore(listState: LazyListState): Modifier = focusRestorer()

/** Accent outline of the focused row. */
fun Modifier.focusHighlight(focused: Boolean): Modifier =
    if (focused) border(1.5.dp, AppColors.Accent, CategoryItemShape) else this

/** Menu of a hidden category's row: its one entry unhides it. */
@Composable
fun HiddenGroupMenu(focus: FocusRequester, onUnhide: () -> Unit, onDismiss: () -> Unit) {
    DropdownMenuItem(
        text = { CategoryMenuContent.unhideItem.Content() },
        onClick = {
            onDismiss()
            onUnhide()
        },
        modifier = Modifier.focusRequester(focus),
    )
}

/**
 * Menu of a category row: an entry for each action the row has, the first one focused. Reorder,
 * Rename and Hide are the first commit's entries ([CategoryMenuEntry]), their clicks debounced.
 */
@Composable
fun ColumnScope.GroupRowMenu(
    focus: FocusRequester,
    onUnhide: (() -> Unit)?,
    onMoveToTop: (() -> Unit)?,
    onMoveToBottom: (() -> Unit)?,
    onRename: (() -> Unit)?,
    onHide: (() -> Unit)?,
    onDismiss: () -> Unit,
    onMenuToggle: (() -> Unit)?,
) {
    val entries = listOfNotNull(
        onUnhide?.let { CategoryMenuContent.unhideItem to it },
        onMenuToggle?.let { CategoryMenuContent.reorderItem to it },
        onMoveToTop?.let { CategoryMenuContent.moveToTopItem to it },
        onMoveToBottom?.let { CategoryMenuContent.moveToBottomItem to it },
        onRename?.let { CategoryMenuContent.renameItem to it },
        onHide?.let { CategoryMenuContent.hideCategoryItem to it },
    )
    val clickWrapper = remember { ClickWrapper() }
    val openState = remember { MenuOpenState(onDismiss) }
    val kinds = mapOf(CategoryMenuContent.reorderItem to 0, CategoryMenuContent.renameItem to 1, CategoryMenuContent.hideCategoryItem to 2)
    entries.forEachIndexed { index, (text, action) ->
        val kind = kinds[text]
        if (kind != null) {
            // The focus goes on to the entry inside.
            Box(if (index == 0) Modifier.focusRequester(focus) else Modifier) { this@GroupRowMenu.CategoryMenuEntry(kind, clickWrapper, action, openState) }
        } else {
            DropdownMenuItem(
                text = { text.Content() },
                onClick = {
                    onDismiss()
                    action()
                },
                modifier = if (index == 0) Modifier.focusRequester(focus) else Modifier,
            )
        }
    }
}

/** Buttons of a row being reordered: one place up, one place down, done. */
@Composable
fun MoveButtons(onMoveUp: () -> Unit, onMoveDown: () -> Unit, onDone: () -> Unit) {
    Row {
        MoveButton(Icons.Filled.KeyboardArrowUp, "Move up", onMoveUp)
        MoveButton(Icons.Filled.KeyboardArrowDown, "Move down", onMoveDown)
        MoveButton(Icons.Filled.Check, "Done", onDone)
    }
}

@Composable
private fun MoveButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(28.dp)) {
        Icon(icon, contentDescription = label, modifier = Modifier.size(18.dp), tint = AppColors.TextPrimary)
    }
}
