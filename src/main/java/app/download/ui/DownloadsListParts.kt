package app.download.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.launch

/**
 * The storage card at the top of the downloads list: [DownloadsContent], with the list builder's
 * states read as the types it holds in them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.DownloadsHeader(
    context: Context,
    totalSize: State<*>,
    viewModel: DownloadsViewModel,
    wifiOnly: State<*>,
    downloadPath: State<*>,
    navigator: ManagedActivityResultLauncher<*, *>,
    focusedButton: MutableState<String?>,
    customPath: State<*>
) = DownloadsContent(
    context,
    totalSize as State<Long>,
    viewModel,
    wifiOnly as State<Boolean>,
    downloadPath as State<String>,
    navigator as ManagedActivityResultLauncher<Uri?, Uri?>,
    focusedButton,
    customPath as State<String?>
)

/** Shown instead of the rows while there is no download: [EmptyDownloadsItem]. */
@Composable
fun LazyItemScope.DownloadEmptyState() = EmptyDownloadsItem(this)

/**
 * A row's Retry: a download that failed (as [downloads], the list of [DownloadEntity] on screen,
 * has it) is queued again.
 */
fun DownloadsViewModel.play(item: DownloadEntity, downloads: Any?) {
    val shown = downloads as List<*>
    if (shown.none { it is DownloadEntity && it.mediaId == item.mediaId && it.status == DownloadEntity.STATUS_FAILED }) return
    viewModelScope.launch { downloadManager.retryDownload(item.mediaId) }
}
