/*
 * Adds one composable item to a LazyRow scope by wrapping a LazyRowItemLambda, built from spacing
 * and the Float state, in a ComposableLambdaImpl and passing it to ComposeUtils.addContent with
 * the stored row index.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui3.ComposeUtils

internal class LazyRowContentLambda(
    private val rowIndex: Int,
    private val spacing: Float,
    private val state: State<Float>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val content = ComposableLambdaImpl(
            1030248248,
            true,
            LazyRowItemLambda(spacing, state),
        )

        ComposeUtils.addContent(lazyRow, rowIndex, null, content, 6)
    }
}
