/*
 * Image error handler that marks the load state FAILED, then calls the optional listener with
 * null, since no aspect ratio exists.
 */
package app.graphics

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class OnErrorStateCallback(val onError: ((Float?) -> Unit)?, val loadState: MutableState<ImageLoadState>) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        loadState.value = ImageLoadState.FAILED;
        onError?.invoke(null as Float?);
    }
}
