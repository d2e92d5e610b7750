/*
 * Two holder classes capture all arguments of a composable at construction and forward them
 * unchanged each time the object is invoked, so a caller can pass one object in place of a
 * @Composable lambda.
 */
package app.flix.ui

import androidx.compose.runtime.Composable
import app.flix.editor.EditorStyle
import com.brivetor.streamla.domain.model.WatchProgress
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel

/** Recomposes the download screen with its captured arguments. */
internal class DownloadScreenLambda(
    private val item: DownloadItem,
    private val progress: WatchProgress?,
    private val sourceName: String,
    private val tmdbOnly: Boolean,
    private val downloadsViewModel: FlixDownloadViewModel,
    private val onClose: () -> Unit,
    private val onWatch: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so their order here need not follow DownloadScreen's
        // parameter list.
        app.flix.download.ui.DownloadScreen(
            item = item,
            progress = progress,
            sourceName = sourceName,
            tmdbOnly = tmdbOnly,
            downloadsViewModel = downloadsViewModel,
            onClose = onClose,
            onWatch = onWatch,
        )
    }
}

/** Recomposes the text editor row with its captured arguments. */
internal class EditorRowLambda(
    private val title: String,
    private val text: String,
    private val onChange: (String) -> Unit,
    private val style: EditorStyle,
    private val enabled: Boolean,
    private val onConfirm: (String) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match TextEditorRow's parameters;
        // swapping title with text, or onChange with onConfirm, would still compile.
        app.flix.editor.TextEditorRow(
            title,
            text,
            onChange,
            style,
            enabled,
            onConfirm,
            onDismiss,
        )
    }
}
