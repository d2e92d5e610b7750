/*
 * Holds every argument of one CategoryRow call and replays it when invoked with a composer, so the
 * row can be drawn later with the values captured at construction.
 */
package app.ui.home

import L.n_2
import L.t_2
import kotlin.jvm.internal.Lambda

class ItemRowContent(
    private val title:  String,
    private val badge: Int?,
    private val selected:  Boolean, private val enabled:  Boolean,
    private val style: Int,
    private val pinned: Boolean, private val dimmed: Boolean,
    private val subtitle:  String,
    private val onTap: () -> Unit, private val onLongPress: (() -> Unit)?,
    private val onSwipe: (() -> Unit)?, private val onDrag: (() -> Unit)?, private val onMenu: (() -> Unit)?,
    private val onShare: () -> Unit, private val onDelete: () -> Unit, private val onRename: (() -> Unit)?, private val onPin: (() -> Unit)?, private val onMove: (() -> Unit)?,
    private val visible: Boolean,
    private val onHeaderTap: (() -> Unit)?,
    private val onDetail: () -> Unit, private val onExpand: (() -> Unit)?,
    private val expanded:  Boolean, private val onFirst: () -> Unit,
    private val onSecond: () -> Unit, private val gap: Int, private val inset: Int, private val depth: Int, private val elevation: Int
) : Lambda<Unit>(2), (n_2, Int) -> Unit {
    /**
     * The fields go to CategoryRow positionally in declaration order, so reordering constructor
     * parameters changes which slot each fills; gap gets its lowest bit set before t_2.o (gap 6
     * becomes 7), inset and depth go to t_2.o unchanged, and elevation is passed as is.
     */
    override fun invoke(composer: n_2, changed: Int) { CategoryRow(title, badge, selected, enabled, style, pinned, dimmed, subtitle, onTap, onLongPress, onSwipe, onDrag, onMenu, onShare, onDelete, onRename, onPin, onMove, visible, onHeaderTap, onDetail, onExpand, expanded, onFirst, onSecond, composer, t_2.o(gap or 1), t_2.o(inset), t_2.o(depth), elevation)
    }
}
