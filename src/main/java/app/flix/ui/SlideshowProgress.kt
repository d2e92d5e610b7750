/*
 * Draws a thin full-width bar in the app's progress colours, choosing the indeterminate or the
 * determinate Material 3 indicator by whether a fraction is known.
 */
package app.flix.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Progress bar under the slideshow: [value] is the shown fraction (0..1); null runs it indeterminate. */
@Composable
fun SlideshowProgress(value: Float?) {
    val modifier = Modifier.fillMaxWidth().height(3.dp)
    if (value == null) {
        LinearProgressIndicator(modifier, AppColors.ProgressActive, AppColors.ProgressInactive)
    } else {
        // Out-of-range values are clamped, e.g. 1.4 draws a full bar and -0.2 an empty one.
        LinearProgressIndicator({ value.coerceIn(0f, 1f) }, modifier, AppColors.ProgressActive, AppColors.ProgressInactive)
    }
}
