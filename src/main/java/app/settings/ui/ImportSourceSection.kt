/*
 * Shows three import buttons and, while an import is loading, a spinner with its progress message.
 * The File button runs the action built by pickPlaylistFileAction from the loading flag, the
 * launcher and the file-kind state. The URL and Xtream buttons only set their MutableState flags
 * to true, and whatever reads those flags reacts to them.
 */
package app.settings.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.AppButton
import app.graphics.ButtonVariant
import app.graphics.FileIcon
import app.graphics.UrlIcon
import theme.AppColors.Accent
import theme.AppColors.TextSecondary

@Composable
fun ImportSourceSection(
    firstFocus: ManagedActivityResultLauncher<Array<String>, Uri?>,
    isLoading: Boolean,
    backdrop: MutableState<FileKind?>,
    onOpenDialog: MutableState<Boolean>,
    filePickerLauncher: MutableState<Boolean>,
    importState: State<UiState>,
    showPlaylistDialog: State<Boolean>
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Only the File button uses the Primary variant; the other two take the default.
        AppButton(
            text = "File",
            onClick = pickPlaylistFileAction(isLoading, firstFocus, backdrop),
            variant = ButtonVariant.Primary,
            icon = FileIcon
        )
        AppButton(
            text = "URL",
            onClick = { onOpenDialog.value = true },
            icon = UrlIcon
        )
        // The Xtream button raises the filePickerLauncher flag.
        AppButton(
            text = "Xtream",
            onClick = { filePickerLauncher.value = true },
            icon = Icons.Filled.Cloud
        )
    }
    // The progress row stays hidden while showPlaylistDialog is true, even if the state is
    // loading.
    if (importState.value is LoadingState && !showPlaylistDialog.value) {
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Accent,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(12.dp))
            // Re-reads importState; the check above already found it to be a LoadingState in this
            // composition.
            val state = importState.value as LoadingState
            Text(
                text = state.message,
                color = TextSecondary
            )
        }
    }
}
