/*
 * Holds every argument of a lazy grid call. When invoked with a composer, it calls
 * GridLayout.lazyGrid again with those same arguments and its stored defaults. p2 is ignored and
 * the result is always Unit.
 */
package app.ui.compose

import fling.ScrollFling
import grid.GridLayout
import kotlin.jvm.internal.Lambda
import layout.ContentPadding
import layout.HorizontalSpacing
import layout.VerticalSpacing
import runtime.ChangedFlags
import runtime.UiComposer
import ui.UiModifier

class ScreenLayoutLambda(
    @JvmField val modifier: UiModifier,
    @JvmField val state: GridState,
    @JvmField val slots: GridSlotsProvider,
    @JvmField val contentPadding: ContentPadding,
    @JvmField val reverseLayout: Boolean,
    @JvmField val isVertical: Boolean,
    @JvmField val flingBehavior: ScrollFling,
    @JvmField val userScrollEnabled: Boolean,
    @JvmField val verticalArrangement: VerticalSpacing,
    @JvmField val horizontalArrangement: HorizontalSpacing,
    @JvmField val content: Function1<Any?, Any?>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        // Restarts the grid with the same arguments on recomposition
        val updatedChanged = ChangedFlags.update(changed or 1)
        // The second flag word goes through ChangedFlags.update without having 1 ORed in first,
        // unlike the first word.
        val updatedChanged1 = ChangedFlags.update(changed1)
        val horizontal = horizontalArrangement
        val itemContent = content
        GridLayout.lazyGrid(
            modifier, state, slots, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled,
            verticalArrangement, horizontal, itemContent, composer, updatedChanged, updatedChanged1, defaults
        )
        return Unit
    }
}
