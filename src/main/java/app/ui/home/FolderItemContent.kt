/*
 * Builds one folder row: unless the skip test on changed passes, it derives flags from the folder
 * and the shared state value, assembles the row's actions and passes them to CategoryRow. Each
 * action follows one pattern: its captured inputs go through the composer's h, g or i checks, the
 * object from composer.P() is kept unless a check returned true or it is the m_2.k sentinel, and
 * otherwise a new action is built and given to k0. Optional actions are null when their condition
 * fails, and every Z call is matched by a t(false), so the call sequence keeps its shape.
 */
package app.ui.home

import L.h0_2
import L.m_2
import L.n_2
import L.r_2
import androidx.lifecycle.m0_2
import androidx.media3.common.t_2
import app.country.CategoryGroup
import app.ui.common.FolderCallbackAction
import app.ui3.ComposeUtils
import kotlin.jvm.internal.Lambda
import app.ui.tvcard.b_2

class FolderItemContent(
    private val query: String, private val folder: CategoryGroup, private val selectedIds: Set<String>, private val count: Int, private val selected: Boolean, private val onToggle: (Any?) -> Unit, private val onSelect: (Any?) -> Unit, private val size: Int, private val onAdd: (Any?) -> Unit, private val onOpen: (Any?) -> Unit, private val onEdit: (Any?) -> Unit, private val onRemove: (Any?) -> Unit, private val onMove: (Any?) -> Unit, private val onSort: (Any?) -> Unit, private val wrapAction: m0_2, private val onFilter: (Any?) -> Unit, private val onAltTap: ((Any?) -> Unit)?, private val onLongTap: ((String, String) -> Unit)?, private val onHold: ((Any?) -> Unit)?, private val headerFolder: CategoryGroup?, private val onHeader: (Any?) -> Unit, private val label:  String, private val onCount: ((Any?) -> Unit)?,
    private val hint:  String, private val index: Int, private val enabled:  Boolean, private val onDetail: (Any?) -> Unit, private val onCheck: () -> Unit, private val subtitle:  String, private val stateValue: h0_2<String>, private val categoryName: String
) : Lambda<Unit>(3), (b_2, n_2, Int) -> Unit {
    override fun invoke(
        item: b_2, composer: n_2, changed: Int
    ) {
        // Nothing changed and the composer can skip this group
        if ((changed and 0x11) == 0x10 && (composer as r_2).G()) {
            composer.U()
        } else {
            ChannelListVersion
            // True when the shared state value equals this row's query.
            val isCurrentQuery = stateValue.value == query
            val badgeCount = folder.count
            // True when any category in the folder is named categoryName; a folder with no
            // categories gives false.
            val hidden: Boolean = folder.categories.any {
                it.name == categoryName }
            val id = folder.id
            // Membership of the folder id in selectedIds, passed to CategoryRow as contains.
            val contains: Boolean = selectedIds.contains(id)
            composer as r_2
            composer.Z(577568915)
            // Compared by identity with each composer.P() result; a match forces the action to be
            // built.
            val empty = m_2.k
            var keyChanged: Boolean

            // Move actions are only offered where the folder can still move
            val upAction = if (count > 0) {
                composer.Z(577568931)
                // Boolean or does not short-circuit, so all four checks run on every pass even
                // after one returns true.
                keyChanged = composer.h(selected) or
                    composer.g(onToggle) or
                    composer.i(folder) or
                    composer.g(onSelect)
                var localOnSelect = composer.P()
                if (keyChanged || localOnSelect === empty) {
                    // Kind 0 pairs onToggle with onSelect; the other three move blocks use kinds 1
                    // to 3 with their own callback pairs.
                    localOnSelect = FolderMoveAction(selected, onToggle, folder, onSelect, 0)
                    composer.k0(localOnSelect)
                }
                val action = localOnSelect as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            composer.Z(577569049)
            // With size = 5, count 0 leaves upAction and editAction null, count 4 leaves
            // downAction and sortAction null, and count 2 gets all four.
            val downAction = if (count < size - 1) {
                composer.Z(577569080)
                keyChanged = composer.h(selected) or
                    composer.g(onAdd) or
                    composer.i(folder) or
                    composer.g(onOpen)
                var localOnSelect = composer.P()
                if (keyChanged || localOnSelect === empty) {
                    localOnSelect = FolderMoveAction(selected, onAdd, folder, onOpen, 1)
                    composer.k0(localOnSelect)
                }
                val action = localOnSelect as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            composer.Z(577569203)
            val editAction = if (count > 0) {
                composer.Z(577569219)
                keyChanged = composer.h(selected) or
                    composer.g(onEdit) or
                    composer.i(folder) or
                    composer.g(onRemove)
                var localOnSelect = composer.P()
                if (keyChanged || localOnSelect === empty) {
                    localOnSelect = FolderMoveAction(selected, onEdit, folder, onRemove, 2)
                    composer.k0(localOnSelect)
                }
                val action = localOnSelect as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            composer.Z(577569347)
            val sortAction = if (count < size - 1) {
                composer.Z(577569378)
                keyChanged = composer.h(selected) or
                    composer.g(onMove) or
                    composer.i(folder) or
                    composer.g(onSort)
                var localOnSelect = composer.P()
                if (keyChanged || localOnSelect === empty) {
                    localOnSelect = FolderMoveAction(selected, onMove, folder, onSort, 3)
                    composer.k0(localOnSelect)
                }
                val action = localOnSelect as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            composer.Z(577569513)
            // Only onFilter and folder are checked here, and this action is built unconditionally,
            // never null.
            keyChanged = composer.g(onFilter) or composer.i(folder)
            var onRowClick = composer.P()
            if (keyChanged || onRowClick === empty) {
                onRowClick = ItemClickAction(onFilter, folder, 3)
                composer.k0(onRowClick)
            }
            val rowAction = onRowClick as () -> Unit
            composer.t(false)
            // onLongClick is whatever wrapAction returns for rowAction, cast back to a no-argument
            // function; rowAction itself is not passed to CategoryRow.
            val onLongClick = wrapAction(rowAction) as () -> Unit
            composer.Z(577569664)
            val hasChildren = folder.hasChildren
            // Depends on hasChildren while expandMenuItem needs its negation, so at most one of
            // the two is non-null for a given folder.
            val onHeaderLongClick = if (hasChildren && onAltTap != null) {
                composer.Z(577569720)
                keyChanged = composer.g(onAltTap) or composer.i(folder)
                var localOnSelect = composer.P()
                if (keyChanged || localOnSelect === empty) {
                    localOnSelect = ItemClickAction(onAltTap, folder, 4)
                    composer.k0(localOnSelect)
                }
                val action = localOnSelect as () -> Unit
                composer.t(false)
                wrapAction(action) as () -> Unit
            } else null
            composer.t(false)
            composer.Z(577569795)
            val expandMenuItem = if (!hasChildren && onLongTap != null) {
                composer.Z(577569855)
                keyChanged = composer.g(onLongTap) or composer.i(folder)
                var localOnSelect2 = composer.P()
                if (keyChanged || localOnSelect2 === empty) {
                    // FolderCallbackAction receives the two-String onLongTap with kind 1 and the
                    // folder.
                    localOnSelect2 = FolderCallbackAction(onLongTap, 1, folder)
                    composer.k0(localOnSelect2)
                }
                val action = localOnSelect2 as () -> Unit
                composer.t(false)
                wrapAction(action) as () -> Unit
            } else null
            composer.t(false)
            composer.Z(577569999)
            // Only selected rows get hideAction, and only when onHold is supplied.
            val hideAction = if (selected && onHold != null) {
                composer.Z(577570038)
                keyChanged = composer.g(onHold) or composer.i(folder)
                var localOnSelect3 = composer.P()
                if (keyChanged || localOnSelect3 === empty) {
                    localOnSelect3 = ItemClickAction(onHold, folder, 5)
                    composer.k0(localOnSelect3)
                }
                val action = localOnSelect3 as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            composer.Z(577570195)
            // Captures headerFolder, not folder, and the check covers headerFolder and onHeader
            // but not stateValue, which the action also captures.
            val editMenuItem = if (headerFolder != null) {
                composer.Z(577570216)
                keyChanged = composer.i(headerFolder) or composer.g(onHeader)
                var localOnSelect3 = composer.P()
                if (keyChanged || localOnSelect3 === empty) {
                    localOnSelect3 = x.r_2(headerFolder, onHeader, stateValue, 15)
                    composer.k0(localOnSelect3)
                }
                val action = localOnSelect3 as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            // For example an id of 42 matches only the label f:42.
            val isFolderLabel = label == "f:" + id
            composer.Z(577570450)
            // A single-folder list (size 1) never gets folderDeleteAction, even when onCount is
            // set.
            val folderDeleteAction = if (size > 1 && onCount != null) {
                composer.Z(577570496)
                keyChanged = composer.g(onCount) or composer.i(folder)
                var localOnSelect2 = composer.P()
                if (keyChanged || localOnSelect2 === empty) {
                    localOnSelect2 = ItemClickAction(onCount, folder, 0)
                    composer.k0(localOnSelect2)
                }
                val action = localOnSelect2 as () -> Unit
                composer.t(false)
                action
            } else null
            composer.t(false)
            // Boxed to Int? to fill CategoryRow's second parameter, which ItemRowContent also
            // fills with an Int?.
            val badgeCount2: Int? = badgeCount
            composer.Z(577568857)
            // onSettingsClick and onSettingsLongClick are unconditional, built from onHeader with
            // kind 1 and onDetail with kind 2.
            keyChanged = composer.g(onHeader) or composer.i(folder)
            var localOnSelect4 = composer.P()
            if (keyChanged || localOnSelect4 === empty) {
                localOnSelect4 = ItemClickAction(onHeader, folder, 1)
                composer.k0(localOnSelect4)
            }
            val onSettingsClick = localOnSelect4 as () -> Unit
            composer.t(false)
            composer.Z(577569611)
            keyChanged = composer.g(onDetail) or composer.i(folder)
            var localOnSelect5 = composer.P()
            if (keyChanged || localOnSelect5 === empty) {
                localOnSelect5 = ItemClickAction(onDetail, folder, 2)
                composer.k0(localOnSelect5)
            }
            val onSettingsLongClick = localOnSelect5 as () -> Unit
            val rememberedState = ComposeUtils.rememberBoolInt(composer, false, 577568375)
            // When rememberBoolInt yields the sentinel, t_2.s with stateValue and 17 supplies the
            // value instead; either way it is cast to a no-argument function.
            val onSettingsDoubleClick = (if (rememberedState === empty)
                t_2.s(stateValue, 17, composer) else rememberedState) as () -> Unit
            composer.t(false)
            composer.Z(577568435)
            // Only subtitle goes through a check; stateValue, also captured, does not.
            keyChanged = composer.g(subtitle)
            var localOnSelect6 = composer.P()
            if (keyChanged || localOnSelect6 === empty) {
                localOnSelect6 = AssignStringAction(subtitle, stateValue, 0)
                composer.k0(localOnSelect6)
            }
            val enterSelectionMode = localOnSelect6 as () -> Unit
            composer.t(false)
            // Arguments are positional and many share the type () -> Unit or (() -> Unit)?, so
            // swapping two compiles silently but rewires the row; hint and the literal fill the
            // slots that ItemRowContent fills with title and subtitle.
            CategoryRow(
                hint, badgeCount2, hidden, selected, index, contains, enabled, "Hide folder", onSettingsClick, upAction, downAction, editAction, sortAction, onLongClick, onSettingsLongClick, onHeaderLongClick, expandMenuItem, hideAction, isFolderLabel, folderDeleteAction, onCheck, editMenuItem, isCurrentQuery, onSettingsDoubleClick, enterSelectionMode, composer, 12582912, 0, 3072, 0
            )
        }
    }
}
