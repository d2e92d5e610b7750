/*
 * Fills a LazyListScope either with the downloads screen or with a row of channel cards, chosen by
 * a kind number set by one of two public constructors. Both constructors pack their arguments into
 * the same eleven-slot private constructor, and buildList casts the untyped slots back according
 * to that kind. The downloads branch hands each row to one shared ItemContent, and the channel
 * branch passes every channel to ChannelRowItem together with the states it was given.
 */
package app.download.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import rows.ChannelRowItem

/**
 * Builds lazy list content for two kinds: 0 = the downloads column, 1 = a channel row.
 * The untyped fields hold different values per kind.
 */
class ListBuilder private constructor(
    val kind: Int,
    val source: Any,
    val selectedId: MutableState<String?>,
    val onItemClick: Function1<*, *>,
    val downloadState: Any,
    val model: Any,
    val storageState: State<*>,
    val epgState: State<*>,
    val progressState: State<*>,
    val focusState: State<*>,
    val launcher: Any
) {
    /**
     * Channel row: onSelect goes into downloadState, onLongPress into model and onFocus into
     * launcher, and buildList reads them back from those slots.
     */
    constructor(
        selectedId: MutableState<String?>,
        storageState: State<*>,
        epgState: State<*>,
        progressState: State<*>,
        focusState: State<*>,
        channels: List<Channel>,
        onItemClick: Function1<*, *>,
        onSelect: Function1<*, *>,
        onFocus: Function1<*, *>,
        onLongPress: Function2<*, *, *>
    ) : this(
        1, channels, selectedId, onItemClick, onSelect, onLongPress,
        storageState, epgState, progressState, focusState, onFocus
    )

    /**
     * Downloads column: the Context is stored as the source and the view model in the model slot.
     */
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        selectedId: MutableState<String?>,
        storageState: State<*>,
        epgState: State<*>,
        progressState: State<*>,
        focusState: State<*>,
        downloadState: State<List<DownloadEntity>>,
        model: DownloadsViewModel,
        onItemClick: Function1<*, *>
    ) : this(
        0, context, selectedId, onItemClick, downloadState, model,
        storageState, epgState, progressState, focusState, launcher
    )

    /**
     * Kind 0 always emits the header first, then either one empty-state item or one item per
     * download; any other kind emits one item per channel.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildList(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val ctx = source as Context
                val vm = model as DownloadsViewModel
                val resultLauncher = launcher as ManagedActivityResultLauncher<*, *>
                scope.item {
                    DownloadsHeader(
                        ctx,
                        storageState,
                        vm,
                        epgState,
                        progressState,
                        resultLauncher,
                        selectedId,
                        focusState
                    )
                }
                val state = downloadState as State<List<DownloadEntity>>
                // An empty list still shows the header, followed by a single empty-state item
                // instead of rows.
                if (state.value.isEmpty()) {
                    scope.item {
                        DownloadEmptyState()
                    }
                } else {
                    val downloads = state.value
                    // One holder serves all rows; the list state goes into the epgState slot,
                    // which drawItem reads when a row is opened.
                    val content = ItemContent(downloads, onItemClick, state, vm, selectedId, 0)
                    // Keys are mediaId values, so they must be unique within the list; row i draws
                    // downloads[i] from the list captured above.
                    scope.items(downloads.size, key = { downloads[it].mediaId }) { i ->
                        content.drawItem(this, i)
                    }
                }
            }
            else -> {
                val channels = source as List<Channel>
                val onSelect = downloadState as Function1<*, *>
                val onLongPress = model as Function2<*, *, *>
                val onFocus = launcher as Function1<*, *>
                // Channel ids are the keys, so they must be unique within the row.
                scope.items(channels.size, key = { channels[it].id }) { i ->
                    ChannelRowItem(
                        channels[i],
                        selectedId,
                        onItemClick,
                        onSelect,
                        onLongPress,
                        storageState,
                        epgState,
                        progressState,
                        focusState,
                        onFocus
                    )
                }
            }
        }
    }
}
