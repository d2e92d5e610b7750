/*
 * Lazy-item content that draws a section header from rowState.title, with null for the next two
 * arguments; both kind branches make the identical call, so every kind renders the same header.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class RowStateItemContent(
    val rowState: FrontRow,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        index: Int
    ) {
        when (kind) {
            0 -> {
                app.flix.ui.sectionHeader(rowState.title, null, null, composer, 0, 6)
            }
            else -> {
                app.flix.ui.sectionHeader(rowState.title, null, null, composer, 0, 6)
            }
        }
    }
}
