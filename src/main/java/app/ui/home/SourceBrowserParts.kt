/*
 * Holds a share action for a channel and the row builder of a file browser. fileEntries never
 * lists a folder itself: it only writes currentPath, selectedFile and errorMessage, so loading the
 * new folder into files falls to whatever observes currentPath.
 */
package app.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import com.brivetor.streamla.domain.model.Channel
import java.io.File

/** Shares [channel]'s name and stream address through the system share sheet. */
internal fun shareStream(context: Context, channel: Channel, streamUrl: String?) {
    // A null stream URL is dropped, so the text is then just the channel name; otherwise the name
    // and the URL sit on two lines.
    val text = listOfNotNull(channel.name, streamUrl).joinToString("\n")
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    try {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; with no share target
        // the exception is caught and nothing happens.
        context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
    }
}

/**
 * The rows of [SourceBrowser]: ".." up to the parent folder, then [files]. A folder opens by
 * becoming [currentPath]; a file is selected and handed to [onFilePicked]. The first row takes
 * [focusRequester].
 */
internal fun LazyListScope.fileEntries(
    directory: File?,
    files: MutableState<List<File>>,
    focusRequester: FocusRequester,
    currentPath: MutableState<String?>,
    errorMessage: MutableState<String?>,
    onFilePicked: (File) -> Unit,
    selectedFile: MutableState<File?>,
) {
    // A null directory or the filesystem root has no parent, so no ".." row is added.
    val parent = directory?.parentFile
    if (parent != null) {
        item(key = "..") {
            TextButton(onClick = {
                errorMessage.value = null
                currentPath.value = parent.absolutePath
            }, Modifier.focusRequester(focusRequester)) {
                Text("..")
            }
        }
    }
    items(files.value, key = { it.absolutePath }) { file ->
        val first = parent == null && file == files.value.first()
        TextButton(onClick = {
            errorMessage.value = null
            if (file.isDirectory) {
                currentPath.value = file.absolutePath
            } else {
                selectedFile.value = file
                onFilePicked(file)
            }
        }, if (first) Modifier.focusRequester(focusRequester) else Modifier) {
            // Folders get a trailing slash; long names are cut to one line with an ellipsis.
            Text(if (file.isDirectory) file.name + "/" else file.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
