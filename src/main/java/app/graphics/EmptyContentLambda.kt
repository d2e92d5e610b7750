/*
 * Column content lambda that emits nothing; its two shared instances differ only in a variant
 * value that invoke never reads.
 */
package app.graphics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

class EmptyContentLambda(val variant: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, n: Int) {
        // Both variants render nothing.
        if ((n and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd();
        }
    }

    companion object {
        @JvmField
        val PRIMARY = EmptyContentLambda(0)

        @JvmField
        val SECONDARY = EmptyContentLambda(1)
    }
}
