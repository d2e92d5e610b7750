/*
 * Image success handler that marks the load state LOADED and, if a listener is set, reports the
 * drawable's width divided by its height.
 */
package app.graphics

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import android.graphics.drawable.Drawable

class OnSuccessAspectRatioCallback(val onSuccess: ((Float?) -> Unit)?, val loadState: MutableState<ImageLoadState>) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        loadState.value = ImageLoadState.LOADED;
        if (onSuccess != null) {
            val drawable: Drawable? = success.result.drawable;
            val width = drawable?.intrinsicWidth ?: 0;
            val height = drawable?.intrinsicHeight ?: 0;
            // Reports the aspect ratio only when both intrinsic dimensions are known.
            onSuccess.invoke(if (width > 0 && height > 0) width.toFloat() / height else null);
        }
    }
}
