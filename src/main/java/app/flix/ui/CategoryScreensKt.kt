/*
 * Renders a scrolling category sidebar: a decade filter row, a year filter row, one row per parent
 * group, and an optional collapsible section of hidden groups. CategoryGroupsScreen owns the list
 * state and two pieces of UI state: whether hidden groups are expanded, and which group last
 * triggered a move. It binds every row callback to that row's group key, while each child
 * composable keeps only its own focus and menu-open flags. Row clicks, long clicks and key
 * handlers either call the caller's callbacks directly or open a context menu built by
 * GroupRowMenu or HiddenGroupMenu. The filter rows store no selection: they report a new value or
 * null upward and display whatever value the caller passes back.
 */
package app.flix.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors
import ui.theme.ThemeDimens

/**
 * Shared by clip and background on every row, so the ripple, the focus fill and the selection fill
 * all follow the same rounded corners.
 */
val CategoryItemShape = RoundedCornerShape(6.dp)

/**
 * Builds the whole sidebar as one LazyColumn and turns each per-group lambda into a call with the
 * raw group key. Display names come from categoryRenames, but every callback receives the
 * unrenamed key. For example, with {"Drama" to "Dramas"} the row shows "Dramas" and a click calls
 * onCategorySelected("Drama").
 */
@Composable
fun CategoryGroupsScreen(
    parentGroups: List<String>, hiddenGroups: List<String>, title: String?, subtitle: String?,
    availableYears: List<String>, selectedYear: Int?, availableDecades: List<Int>, onDecadeSelected: (Int?) -> Unit,
    categoryRenames: Map<String, String>, onCategorySelected: (String) -> Unit, onYearSelected: (String?) -> Unit,
    onMoveUp: (String) -> Unit, onMoveDown: (String) -> Unit, onMoveToTop: (String) -> Unit, onMoveToBottom: (String) -> Unit,
    onRename: (String) -> Unit, onHide: (String) -> Unit, onUnhide: (String) -> Unit,
    isLoading: Boolean = true, errorText: String? = null, onRetry: ((String) -> Unit)? = null, onBack: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Survives recomposition only, so the hidden section starts collapsed each time this screen
    // enters composition.
    var showHidden by remember { mutableStateOf(false) }
    // Holds at most one group key at a time. Any of the four move actions sets it, and the row
    // whose key matches receives menuExpanded = true.
    var showDecades by remember { mutableStateOf<String?>(null) }
    // Passed both to the LazyColumn and to listFocusRestore, so both see the same scroll position.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .background(ThemeColors.panelBackground)
            .padding(vertical = 8.dp)
            .listFocusRestore(listState),
        state = listState,
        contentPadding = PaddingValues(start = ThemeDimens.SIZE_16.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The decade filter is given selectedYear as its current value. Its text and accent come
        // from whether that value is null.
        item {
            DecadeFilterItem(selectedYear, availableDecades, onDecadeSelected)
        }
        // The year filter is given subtitle as its current value. A non-null subtitle shows as
        // "Year: <subtitle>" and marks the year whose string is equal as selected.
        item {
            YearFilterItem(subtitle, availableYears, onYearSelected)
        }
        // The items carry no key, so state remembered inside a row (focused, menuOpen) belongs to
        // a list position, not to a group. Reordering moves names between positions rather than
        // moving that state.
        items(parentGroups) { group ->
            GroupRow(
                name = categoryRenames[group] ?: group,
                selected = group == title,
                onClick = { onCategorySelected(group) },
                onMoveUp = { showDecades = group; onMoveUp(group) },
                onMoveDown = { showDecades = group; onMoveDown(group) },
                onMoveToTop = { showDecades = group; onMoveToTop(group) },
                onMoveToBottom = { showDecades = group; onMoveToBottom(group) },
                onRename = { onRename(group) },
                onHide = { onHide(group) },
                hidden = group == errorText,
                onUnhide = onRetry?.let { startMove -> { startMove(group) } },
                onMenu = onBack,
                menuExpanded = group == showDecades,
                onMenuDismiss = { showDecades = null },
            )
        }
        // The hidden section is emitted only when isLoading is true and at least one group is
        // hidden. isLoading defaults to true, so the section shows unless a caller passes false.
        if (isLoading && hiddenGroups.isNotEmpty()) {
            item {
                // The header shows the count of hiddenGroups even while the section is collapsed,
                // e.g. "Hidden (3)".
                HiddenGroupsHeader(hiddenGroups.size, showHidden) { showHidden = !showHidden }
            }
            if (showHidden) {
                // A hidden row's click and long click both open its menu, and onUnhide(group) goes
                // to HiddenGroupMenu as the menu action. checked and onLongClick keep their
                // defaults here.
                items(hiddenGroups) { group ->
                    CategoryRow(
                        name = categoryRenames[group] ?: group,
                        onClick = { onUnhide(group) },
                    )
                }
            }
        }
    }
}

/**
 * A dropdown filter that shows the chosen decade as "Decade: 1990s", or "Decades" when the value
 * is null. Picking the decade that is already chosen clears it instead of selecting it again.
 */
@Composable
fun DecadeFilterItem(selectedDecade: Int?, decades: List<Int>, onDecadeSelected: (Int?) -> Unit) {
    // expanded is local to this item. The selection itself lives with the caller and comes back
    // through selectedDecade.
    var expanded by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CategoryItemShape)
                .onFocusChanged { focused = it.isFocused }
                .clickable { expanded = true }
                .background(
                    when {
                        // Focus wins over selection in the background, so a focused filter with a
                        // value shows the focus fill rather than the accent tint.
                        focused -> ThemeColors.focusedBackground
                        selectedDecade != null -> ThemeColors.accent.copy(alpha = 0.14f)
                        else -> Color.Transparent
                    },
                    CategoryItemShape,
                )
                .focusHighlight(focused)
                .padding(horizontal = 10.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection indicator bar
            Box(
                Modifier
                    .width(3.dp)
                    .height(16.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (selectedDecade != null) ThemeColors.accent else Color.Transparent)
            )
            // The 3 dp indicator bar plus this 7 dp gap places the label 10 dp after the bar's
            // start in every filter and group row, so labels line up.
            Spacer(Modifier.width(7.dp))
            // weight(1f) lets the label take the remaining width, so long text is cut with an
            // ellipsis on a single line.
            Text(
                text = if (selectedDecade != null) "Decade: ${selectedDecade}s" else "Decades",
                modifier = Modifier.weight(1f),
                color = if (selectedDecade != null) ThemeColors.textPrimary else if (focused) ThemeColors.textPrimary else ThemeColors.textSecondary,
                fontWeight = if (selectedDecade != null) FontWeight.Bold else if (focused) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // The menu has a fixed 300 dp height, so a short decade list still gets the full height
        // and a long one scrolls inside it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(ThemeColors.panelBackground)
                .height(300.dp),
        ) {
            // The click closes the menu first, then reports the choice. With 1990 selected,
            // tapping "1990s" sends null and tapping "2000s" sends 2000.
            decades.forEach { decade ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "${decade}s",
                            fontWeight = if (decade == selectedDecade) FontWeight.Bold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        expanded = false
                        onDecadeSelected(if (decade == selectedDecade) null else decade)
                    },
                )
            }
        }
    }
}

/**
 * A hidden group's row, indented 14 dp outside its clipped shape so it sits inward of the group
 * rows. Click, long click and the menu key all open the same menu; the onClick argument is never
 * run directly by the row and only reaches HiddenGroupMenu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryRow(name: String, onClick: () -> Unit, checked: Boolean = false, onLongClick: () -> Unit = {}) {
    // Written by onFocusChanged and read for the background and focusHighlight. It is not hoisted,
    // so the caller cannot tell which row is focused.
    var focused by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    // Keyed on menuOpen, so the value it returns follows the current open or closed state of this
    // row's menu.
    val menuFocus = rememberMenuFocus(menuOpen)
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp)
                .clip(CategoryItemShape)
                .focusRequestedIf(checked, onLongClick)
                .onFocusChanged { focused = it.isFocused }
                .onMenuKey { menuOpen = true }
                .combinedClickable(onLongClick = { menuOpen = true }, onClick = { menuOpen = true })
                .background(if (focused) ThemeColors.focusedBackground else Color.Transparent, CategoryItemShape)
                .focusHighlight(focused)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Hidden rows use muted color, normal weight and labelSmall regardless of focus, so
            // only the background and highlight show focus.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = ThemeColors.textMuted,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The menu is composed only while open, with expanded fixed to true. Dismissing it removes
        // the menu from composition instead of animating a collapsed state.
        if (menuOpen) {
            DropdownMenu(
                expanded = true,
                onDismissRequest = { menuOpen = false },
                modifier = Modifier.background(ThemeColors.menuBackground),
            ) {
                // onDismiss resets menuOpen so the row can reopen the menu on its next click.
                HiddenGroupMenu(menuFocus, onClick, onDismiss = { menuOpen = false })
            }
        }
    }
}

/**
 * A toggle row for the hidden section: the arrow and count reflect the expanded and hiddenCount
 * values passed in, and a click only calls onToggle.
 */
@Composable
fun HiddenGroupsHeader(hiddenCount: Int, expanded: Boolean, onToggle: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CategoryItemShape)
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onToggle)
            .background(if (focused) ThemeColors.focusedBackground else Color.Transparent, CategoryItemShape)
            .focusHighlight(focused)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow has a fixed 14 dp width, so the label starts at the same place whether ▾ or ▸
        // is drawn.
        Text(
            text = if (expanded) "▾" else "▸",
            modifier = Modifier.width(14.dp),
            color = ThemeColors.textMuted,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            text = "Hidden ($hiddenCount)",
            modifier = Modifier.weight(1f),
            color = ThemeColors.textMuted,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * A parent-group row. A plain click selects the group, and a long press or the menu key opens the
 * menu when any menu action exists. The hidden flag feeds reorderKeys and switches the row to a
 * bordered, tinted look with MoveButtons.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupRow(
    name: String, selected: Boolean, onClick: () -> Unit,
    onMoveUp: (() -> Unit)? = null, onMoveDown: (() -> Unit)? = null,
    onMoveToTop: (() -> Unit)? = null, onMoveToBottom: (() -> Unit)? = null,
    onRename: (() -> Unit)? = null, onHide: (() -> Unit)? = null,
    hidden: Boolean = false, onUnhide: (() -> Unit)? = null, onMenu: (() -> Unit)? = null,
    menuExpanded: Boolean = false, onMenuDismiss: () -> Unit = {}, onMenuToggle: (() -> Unit)? = null,
) {
    // Written by onFocusChanged and read for the colors and the highlight; it stays local to the
    // row.
    var focused by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    // onMoveToTop, onMoveToBottom and onMenu are not counted. A row that has only those callbacks
    // gets no menu and a plain clickable.
    val hasMenu = onMoveUp != null || onMoveDown != null || onRename != null || onHide != null || onUnhide != null
    val menuFocus = rememberMenuFocus(menuOpen)
    // A null value tells onMenuKey that this row has no menu to open.
    val openMenu: (() -> Unit)? = if (hasMenu) { { menuOpen = true } } else null
    Box {
        // Modifier order matters here: clip comes before the click handlers and the background so
        // both stay inside the shape. Padding comes last so the fill and border cover the whole
        // padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CategoryItemShape)
                .focusRequestedIf(menuExpanded, onMenuDismiss)
                .onFocusChanged { focused = it.isFocused }
                .reorderKeys(
                    hidden,
                    { up -> if (up) onMoveUp?.invoke() else onMoveDown?.invoke() },
                    { onMenu?.invoke() },
                    { top -> if (top) onMoveToTop?.invoke() else onMoveToBottom?.invoke() },
                )
                .onMenuKey(openMenu)
                .then(
                    if (hasMenu) {
                        // With a menu, a long press opens it and a short press still calls
                        // onClick.
                        Modifier.combinedClickable(onLongClick = { menuOpen = true }, onClick = onClick)
                    } else {
                        // Without a menu, only short clicks are handled and long presses do
                        // nothing special.
                        Modifier.clickable(onClick = onClick)
                    }
                )
                .background(
                    when {
                        // Precedence is hidden, then focused, then selected. A row in the hidden
                        // state keeps its tint while focused, and focusHighlight is switched off
                        // for it.
                        hidden -> ThemeColors.reorderHighlight.copy(alpha = 0.3f)
                        focused -> ThemeColors.focusedBackground
                        selected -> ThemeColors.accent.copy(alpha = 0.14f)
                        else -> Color.Transparent
                    },
                    CategoryItemShape,
                )
                .focusHighlight(focused && !hidden)
                .then(if (hidden) Modifier.border(1.5.dp, ThemeColors.reorderHighlight, CategoryItemShape) else Modifier)
                .padding(horizontal = 10.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection indicator bar
            Box(
                Modifier
                    .width(3.dp)
                    .height(16.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (selected) ThemeColors.accent else Color.Transparent)
            )
            // The same 7 dp gap as the filter rows keeps group labels aligned with the filter
            // labels.
            Spacer(Modifier.width(7.dp))
            // Selection forces bold text and the primary color. Focus alone gives semi-bold, and
            // otherwise the secondary color is used.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = if (selected) ThemeColors.textPrimary else if (focused) ThemeColors.textPrimary else ThemeColors.textSecondary,
                fontWeight = if (selected) FontWeight.Bold else if (focused) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
            // MoveButtons appear only in the hidden state. Their up, down and third actions call
            // the same optional callbacks as reorderKeys, so missing callbacks make them no-ops.
            if (hidden) {
                MoveButtons({ onMoveUp?.invoke() }, { onMoveDown?.invoke() }, { onMenu?.invoke() })
            }
        }
        // As in CategoryRow, the menu exists only while open. This flag is separate from
        // menuExpanded, which goes only to focusRequestedIf.
        if (menuOpen) {
            DropdownMenu(
                expanded = true,
                onDismissRequest = { menuOpen = false },
                modifier = Modifier.background(ThemeColors.menuBackground),
            ) {
                // Every action callback is passed through as is, and onDismiss clears the local
                // flag after a choice or dismissal.
                GroupRowMenu(
                    menuFocus, onUnhide, onMoveToTop, onMoveToBottom, onRename, onHide,
                    onDismiss = { menuOpen = false },
                    onMenuToggle = onMenuToggle,
                )
            }
        }
    }
}

/**
 * Works like DecadeFilterItem but uses string years. "Year: <value>" shows when a value is set,
 * "Years" otherwise, and picking the current year sends null.
 */
@Composable
fun YearFilterItem(selectedYear: String?, years: List<String>, onYearSelected: (String?) -> Unit) {
    // The menu-open flag is local; the selected year is always read from selectedYear.
    var expanded by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CategoryItemShape)
                .onFocusChanged { focused = it.isFocused }
                .clickable { expanded = true }
                .background(
                    when {
                        // Focus beats selection, matching the decade filter and the group rows.
                        focused -> ThemeColors.focusedBackground
                        selectedYear != null -> ThemeColors.accent.copy(alpha = 0.14f)
                        else -> Color.Transparent
                    },
                    CategoryItemShape,
                )
                .focusHighlight(focused)
                .padding(horizontal = 10.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection indicator bar
            Box(
                Modifier
                    .width(3.dp)
                    .height(16.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (selectedYear != null) ThemeColors.accent else Color.Transparent)
            )
            // The same 3 dp bar plus 7 dp gap keeps this label in line with the decade filter
            // above it.
            Spacer(Modifier.width(7.dp))
            // The label ellipsizes on one line, so a long value cannot grow the row's height.
            Text(
                text = if (selectedYear != null) "Year: $selectedYear" else "Years",
                modifier = Modifier.weight(1f),
                color = if (selectedYear != null) ThemeColors.textPrimary else if (focused) ThemeColors.textPrimary else ThemeColors.textSecondary,
                fontWeight = if (selectedYear != null) FontWeight.Bold else if (focused) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // A fixed 300 dp tall menu, as in the decade filter.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(ThemeColors.panelBackground)
                .height(300.dp),
        ) {
            // Years are compared as strings, so a value marks an entry selected only on an exact
            // text match; "2001" does not match " 2001".
            years.forEach { year ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = year,
                            fontWeight = if (year == selectedYear) FontWeight.Bold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        expanded = false
                        onYearSelected(if (year == selectedYear) null else year)
                    },
                )
            }
        }
    }
}
