package app.ui.compose

import collections.Lists
import kotlin.jvm.internal.Lambda

class ActivityComponentModule(@JvmField val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Every grid item spans a single column
                return GridSpan(1)
            }
            else -> {
                // Saves the grid's scroll position as [index, offset]
                val state = p2 as GridState
                // The values are saved as plain integers in a list, so the saver can store them.
                return Lists.of(arrayOf(state.position.index.intValue(), state.position.offset.intValue()))
            }
        }
    }

    companion object {
        /**
         * Shared instance that gives every item a span of one.
         */
        @JvmField
        val SINGLE_SPAN = ActivityComponentModule(0)

        /**
         * Shared instance for saving a grid state's position.
         */
        @JvmField
        val SAVE_POSITION = ActivityComponentModule(1)
    }
}
