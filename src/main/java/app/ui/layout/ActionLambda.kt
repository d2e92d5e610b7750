/*
 * Implements callbacks for placing a Box's children, reacting to a selected index, filling lazy
 * lists and handling a picked File. Each callback reads its values from the six untyped slots and
 * casts them according to kind. BoxMeasurePolicy passes kind 0 to layout(), and it runs only after
 * every child has been measured. Kinds 2 and 3 receive a LazyListScope and emit items through
 * populateList. The last branch stores settings state or starts work on the SettingsViewModel.
 */
package app.ui.layout

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.viewModelScope
import app.flix.ui.ContentType
import app.flix.ui.HomeItemsContent
import app.flix.ui.IndexedDispatch
import app.flix.ui.ListItemRenderer
import app.flix.ui.SeriesFolder
import app.settings.ui.FileKind
import app.settings.ui.ImportEpgData
import app.settings.ui.RestoreBackupFromUriJob
import app.settings.ui.setFlag
import app.ui.home.IdSelector
import app.ui.home.ScreenContentLambda
import app.ui3.CatalogRowBuilder
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// One class serves several captured lambdas; kind picks which one runs.
class ActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The parameters start with the list, so callers pass it ahead of first; this constructor only
     * reorders them into the primary slots, and its List and MutableState types narrow what may go
     * into second and sixth.
     */
    constructor(
        second: List<*>,
        first: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: MutableState<*>,
        kind: Int
    ) : this(first, second, third, fourth, fifth, sixth, kind)

    /**
     * Every branch casts p1 and the captured slots, so a kind paired with values of the wrong type
     * fails only when invoked, not at construction.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as Placeable.PlacementScope
                val placeables = first as Array<Placeable?>
                val measurables = second as List<Measurable>
                val measureScope = third as MeasureScope
                val width = fourth as Ref.IntRef
                val height = fifth as Ref.IntRef
                val policy = sixth as BoxMeasurePolicy

                // index advances with i, so placeable i is paired with measurables[i]. The !!
                // holds because the measure policy fills every slot: match-parent children in its
                // second pass, all others in its first. Width and height are read from the IntRefs
                // when placement runs, after both passes have settled the box size.
                var index = 0
                for (i in placeables.indices) {
                    val placeable = placeables[i]
                    BoxAlignment.place(scope, placeable!!, measurables[index], measureScope.layoutDirection, width.element, height.element, policy.alignment)
                    index++
                }
                return
            }
            1 -> {
                // p1 is a position in whichever list the current content type selects; getOrNull
                // and ?.let turn an out-of-range index or a null entry into a no-op.
                val index = (p1 as Number).toInt()
                val editionMode = fourth as State<ContentType>
                // In MOVIES mode the title goes to the callback in first; every other content type
                // reads the folder list instead.
                if (editionMode.value == ContentType.MOVIES) {
                    val movies = second as List<FlixTitle?>
                    movies.getOrNull(index)?.let { (first as (FlixTitle) -> Unit).invoke(it) }
                } else {
                    val folders = third as List<SeriesFolder?>
                    folders.getOrNull(index)?.let {
                        val selectedId = fifth as MutableState<String?>
                        val selectedName = sixth as MutableState<String?>
                        // Selecting a folder records a prefixed id and its bare name: a folder
                        // named Drama gives "series:Drama" and "Drama".
                        selectedId.value = "series:${it.name}"
                        selectedName.value = it.name
                    }
                }
                return
            }
            // Kinds 2 and 3 share this body; populateList switches on kind again to choose which
            // rows to emit.
            2 -> {
                populateList(p1 as LazyListScope)
                return
            }
            3 -> {
                populateList(p1 as LazyListScope)
                return
            }
            else -> {
                val file = p1 as File
                val importError = third as MutableState<String?>
                // The previous error is cleared before the kind is examined, so it is dropped even
                // when the kind matches no case.
                importError.value = null
                // Cases are chosen by FileKind's declaration position, so reordering its constants
                // changes which action a pick triggers.
                when ((first as FileKind).ordinal) {
                    0 -> {
                        val pickedPlaylistUri = fourth as MutableState<Uri?>
                        val uri = Uri.fromFile(file)
                        pickedPlaylistUri.value = uri
                        val playlistName = file.name
                        // The playlist name is the file name up to its first dot: "news.m3u8"
                        // gives "news", "a.b.m3u" gives "a", and a name without a dot is kept
                        // whole.
                        val indexOf = playlistName.indexOf(".")
                        (fifth as MutableState<String?>).value = if (indexOf != -1) {
                            playlistName.substring(0, indexOf)
                        } else {
                            playlistName
                        }
                        setFlag(sixth as MutableState<Any?>, true)
                        return
                    }
                    1 -> {
                        val model = second as SettingsViewModel
                        val uri = Uri.fromFile(file)
                        // EPG import runs as a coroutine in the view model's scope, so it
                        // continues after this callback returns and is cancelled with the view
                        // model.
                        model.viewModelScope.launch(block = ImportEpgData(model, uri, null))
                        return
                    }
                    2 -> {
                        val model = second as SettingsViewModel
                        // Backup restore goes through launchPlaylistAction with a progress label
                        // rather than being launched directly.
                        model.launchPlaylistAction("Reading backup…", RestoreBackupFromUriJob(model, Uri.fromFile(file), null))
                        return
                    }
                    else -> return
                }
            }
        }
    }

    /**
     * Called only from invoke for kinds 2 and 3, so the else branch here handles kind 3.
     */
    private fun populateList(scope: LazyListScope) {
        when (kind) {
            // Kind 2 emits one leading item built from the captured values, then one item per
            // trending entry, keyed through CatalogRowBuilder over the same list that sets the
            // count.
            2 -> {
                val defaultBlockedCategory = first as State<ContentType?>
                val renderItem = third as (Any?) -> Unit
                scope.item(
                    content = ScreenContentLambda(
                        defaultBlockedCategory,
                        renderItem,
                        fourth as Channel?,
                        fifth as HomeViewModel,
                        sixth as MutableState<Any?>,
                        0
                    )
                )

                val trendingList = second as List<*>
                val count = trendingList.size
                scope.items(
                    count = count,
                    key = CatalogRowBuilder(27, trendingList),
                    itemContent = ListItemRenderer(
                        sixth as MutableState<Any?>,
                        defaultBlockedCategory,
                        fourth as Channel?,
                        fifth as HomeViewModel,
                        trendingList,
                        renderItem
                    )
                )
                return
            }
            else -> {
                // Kind 3 reads the list out of the state once, so the count, keys, content types
                // and item content all use the same list for this call.
                val defaultBlockedCategory = first as State<*>
                val result = defaultBlockedCategory.value as List<*>
                val blockedCategory = second as MutableState<String?>
                val renderItem = third as (Any?) -> Unit
                val model = fourth as HomeViewModel
                val selectedEntry = fifth as MutableState<Any?>
                val initialFocusRequester = sixth as MutableState<Boolean>
                val watchHistoryItem = IdSelector.watchHistoryId
                val limit = IdSelector.nullSelector
                val homeItemsContent = HomeItemsContent(
                    result,
                    blockedCategory,
                    renderItem,
                    defaultBlockedCategory,
                    model,
                    selectedEntry,
                    initialFocusRequester
                )
                // Keys and content types both come from IndexedDispatch over result and differ
                // only in the selector and the integer passed.
                scope.items(
                    count = result.size,
                    key = IndexedDispatch(watchHistoryItem, result, 6),
                    contentType = IndexedDispatch(limit, result, 7),
                    itemContent = homeItemsContent
                )
                return
            }
        }
    }
}
