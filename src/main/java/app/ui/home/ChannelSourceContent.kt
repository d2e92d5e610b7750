/*
 * Holds two composables for the home screen: a per-channel action menu and a file browser for
 * picking a source. In the menu, each action closes it first, then either calls the view model or
 * preferences directly, or passes the channel out through a target state for the caller to handle.
 * The browser shows either a storage-access prompt or a directory listing. The listing is filled
 * by fileEntries, and both modes share one focus requester.
 */
package app.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors.TextMuted
import theme.AppColors.TextPrimary
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import java.io.File

/** Action buttons for [channel]; the category action is only offered outside the favourites list. */
@Composable
internal fun ChannelActions(
    isFavourite: Boolean,
    selectedCategory: State<String?>,
    onMessage: (String) -> Unit,
    channel: Channel,
    viewModel: HomeViewModel,
    streamUrl: State<String?>,
    context: Context,
    menuOpen: MutableState<Boolean>,
    removeTarget: MutableState<Channel?>,
    categoryLabel: State<String?>,
    detailsTarget: MutableState<Channel?>,
) {
    // Every button clears menuOpen before acting, so the menu closes no matter which action is
    // taken.
    Column {
        TextButton(onClick = {
            menuOpen.value = false
            viewModel.toggleFavourite(channel.id)
        }) {
            Text(if (isFavourite) "Remove from favourites" else "Add to favourites")
        }
        TextButton(onClick = {
            menuOpen.value = false
            shareStream(context, channel, streamUrl.value)
        }) {
            Text("Share")
        }
        // A null category and the "__favourites__" value both hide this button. In the favourites
        // list, the first button already covers removal.
        if (selectedCategory.value != null && selectedCategory.value != "__favourites__") {
            TextButton(onClick = {
                menuOpen.value = false
                removeTarget.value = channel
            }) {
                // orEmpty keeps a null label from printing as "null", giving "Remove from "
                // instead.
                Text("Remove from ${categoryLabel.value.orEmpty()}")
            }
        }
        TextButton(onClick = {
            menuOpen.value = false
            detailsTarget.value = channel
        }) {
            Text("Details")
        }
        TextButton(onClick = {
            menuOpen.value = false
            viewModel.appPreferences.hideChannel(channel.id)
        }) {
            Text("Hide")
        }
    }
}

/** File browser for picking a source file; asks for storage access first when it is missing. */
@Composable
internal fun SourceBrowser(
    hasStorageAccess: Boolean,
    focusRequester: FocusRequester,
    currentPath: MutableState<String?>,
    context: Context,
    permissionLauncher: ActivityResultLauncher<String>,
    directory: File?,
    errorMessage: MutableState<String?>,
    onFilePicked: (File) -> Unit,
    files: MutableState<List<File>>,
    selectedFile: MutableState<File?>,
    loading: State<Boolean>,
) {
    // The key is the path and the access flag together, so focus is requested again when either
    // changes. The requester is attached to the grant button here, or handed to fileEntries for
    // the listing.
    LaunchedEffect(currentPath.value to hasStorageAccess) {
        focusRequester.requestFocus()
    }
    Column {
        if (!hasStorageAccess) {
            // On Android 11 (R) and up, all-files access is granted in system settings, and
            // startActivity returns no result. That is why the user is told to reopen the browser
            // afterwards.
            val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "Storage access is needed to browse files. Grant it, then reopen this." else "Storage access is needed to browse files."
            Text(message, color = TextMuted)
            Spacer(Modifier.height(12.dp))
            TextButton(onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + context.packageName),
                        )
                    )
                } else {
                    // Older versions use the runtime storage permission, so the launcher can
                    // report the result back.
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }, modifier = Modifier.focusRequester(focusRequester)) {
                Text("Grant access")
            }
        } else {
            // A null directory shows the prompt text in place of a path.
            Text(
                directory?.absolutePath ?: "Where from?",
                color = TextPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(8.dp))
            // The height cap makes a long listing scroll inside this area instead of growing the
            // column.
            LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
                fileEntries(directory, files, focusRequester, currentPath, errorMessage, onFilePicked, selectedFile)
            }
            // The empty-state text waits until loading ends, so it does not flash while files
            // load. An error message takes precedence over the generic text.
            if (files.value.isEmpty() && !loading.value) {
                Spacer(Modifier.height(8.dp))
                Text(
                    errorMessage.value ?: "No matching files here.",
                    color = TextMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
