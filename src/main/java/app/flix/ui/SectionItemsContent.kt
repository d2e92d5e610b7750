/*
 * Draws the row at index p2 of keys through ComposeUtils.applyWeightedLayout, taking its label and
 * three match flags from the row's key. Callbacks that depend on position are passed as null where
 * they do not apply. The last two callbacks write refreshState, which is also read here for the
 * highlight flag.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function4

class SectionItemsContent(
    val keys: List<String>,
    val labels: Map<String, String>,
    val category: String,
    val onSelect: (String) -> Unit,
    val items: List<String>,
    val onRename: (String) -> Unit,
    val onMoveUp: (String) -> Unit,
    val onMoveDown: (String) -> Unit,
    val title: String,
    val onHide: ((String) -> Unit)?,
    val onUnhide: (String) -> Unit,
    val onReorder: (String) -> Unit,
    val onClear: (String) -> Unit,
    val onDismiss: () -> Unit,
    val refreshState: MutableState<String?>,
) : Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: androidx.compose.runtime.Composer,
        p4: Int,
    ) {
        val it = keys[p2]
        // A key missing from labels is shown as itself.
        val label = labels[it] ?: it
        val isActive = category == it
        val isRefreshing = title == it
        val isHighlighted = refreshState.value == it
        ComposeUtils.applyWeightedLayout(
            label,
            isActive,
            {
                // Only switch when the row is not already the selected one
                if (category != it) {
                    onUnhide(it)
                }
            },
            if (p2 > 0) {
                {
                    onSelect(it)
                }
            } else {
                null
            },
            if (p2 < items.size - 1) {
                {
                    onRename(it)
                }
            } else {
                null
            },
            if (p2 > 0) {
                {
                    onMoveUp(it)
                }
            } else {
                null
            },
            if (p2 < items.size - 1) {
                {
                    onMoveDown(it)
                }
            } else {
                null
            },
            {
                onReorder(it)
            },
            {
                onClear(it)
            },
            isRefreshing,
            if (items.size > 1 && onHide != null) {
                {
                    onHide(it)
                }
            } else {
                null
            },
            onDismiss,
            isHighlighted,
            {
                refreshState.value = null
            },
            {
                // The bounds and this value come from items while the row key comes from keys, so
                // the two lists must line up by index.
                refreshState.value = items[p2]
            },
            p3,
            0,
            3072,
            0,
        )
    }
}
