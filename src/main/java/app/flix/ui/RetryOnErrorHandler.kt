/*
 * Counts image load failures: each Error state raises the shared counter by one, and composables
 * that read it are recomposed.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class RetryOnErrorHandler(
    private val retryCounter: MutableState<Int>
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        retryCounter.value += 1
    }
}
