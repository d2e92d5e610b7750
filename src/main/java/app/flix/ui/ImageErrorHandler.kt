/*
 * Sets loaded to true when an image fails to load, so anything watching that flag treats the load
 * as finished either way.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageErrorHandler(
    private val loaded: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        loaded.value = true
    }
}
