/*
 * Adds the entries of a lazy list in one of two modes, fixed by the constructor used. The series
 * mode emits one item per folder, drawn by FlixRowItemsRenderer as single cards, with keys and
 * content types from SeriesItemLambdas. The profile mode reads the current profile rows and emits
 * one item per row through ProfileItemsRenderer, with keys from ProfileItemLambdas. It then
 * appends an add entry and a guest entry. Each constructor fills only its own mode's fields and
 * leaves the rest null, and buildRows unwraps only the fields of the matching kind.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.remote.MediaDetails
import app.media.remote.MediaSummary
import app.profiles.items.ProfileExtraItem
import app.profiles.keys.ProfileItemLambdas
import app.profiles.ui.ProfileItemsRenderer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel

/**
 * The private constructor takes every field of both modes; kind 0 is the series mode and 1 is the
 * profile mode.
 */
class RowsLazyBuilder private constructor(
    private val kind: Int,
    private val rowsSource: List<SeriesFolder>?,
    private val selectedState: MutableState<String?>?,
    private val focusState: MutableState<String?>?,
    private val downloadedIds: Set<String>?,
    private val viewModel: FlixViewModel?,
    private val titleMap: State<Map<String, String>>?,
    private val posterMap: State<Map<String, MediaSummary>>?,
    private val statusMap: State<Map<String, MediaDetails>>?,
    private val focusedItem: MutableState<Boolean>?,
    private val rowsState: MutableState<List<*>>?,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester?,
    private val profilesViewModel: ProfilesViewModel?,
    private val onSelect: (() -> Unit)?,
    private val profileState: MutableState<*>?,
    private val guestState: MutableState<*>?,
    private val keyState: MutableState<*>?,
    private val menuState: MutableState<*>?,
    private val addState: MutableState<*>?,
) {
    constructor(
        selectedState: MutableState<String?>,
        focusState: MutableState<String?>,
        focusedItem: MutableState<Boolean>,
        titleMap: State<Map<String, String>>,
        posterMap: State<Map<String, MediaSummary>>,
        statusMap: State<Map<String, MediaDetails>>,
        viewModel: FlixViewModel,
        rowsSource: List<SeriesFolder>,
        downloadedIds: Set<String>,
    ) : this(
        0, rowsSource, selectedState, focusState, downloadedIds, viewModel, titleMap, posterMap, statusMap,
        focusedItem, null, null, null, null, null, null, null, null, null,
    )

    constructor(
        rowsState: MutableState<List<*>>,
        focusRequester: androidx.compose.ui.focus.FocusRequester,
        profilesViewModel: ProfilesViewModel,
        onSelect: () -> Unit,
        profileState: MutableState<*>,
        guestState: MutableState<*>,
        keyState: MutableState<*>,
        menuState: MutableState<*>,
        addState: MutableState<*>,
    ) : this(
        1, null, null, null, null, null, null, null, null, null,
        rowsState, focusRequester, profilesViewModel, onSelect, profileState, guestState, keyState, menuState,
        addState,
    )

    fun buildRows(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val source = rowsSource!!
                // Renderer kind 1 draws each entry as one fixed-width card, matching the single
                // folder per index handed out below.
                val renderer = FlixRowItemsRenderer(
                    rows = source,
                    selectedState = selectedState!!,
                    focusState = focusState!!,
                    downloadedIds = downloadedIds!!,
                    viewModel = viewModel!!,
                    titleMap = titleMap!!,
                    posterMap = posterMap!!,
                    statusMap = statusMap!!,
                    focusedItem = focusedItem!!,
                    kind = 1,
                )
                // Keys come from the folder at each index, so lazy-list item state follows a
                // folder when the list is reordered; duplicate keys make Compose throw.
                scope.items(
                    source.size,
                    key = { index -> SeriesItemLambdas.key(source[index]) },
                    contentType = { index -> SeriesItemLambdas.contentType(source[index]) },
                ) { index ->
                    renderer.renderItems(this, index)
                }
            }
            else -> {
                // The rows are read once here, so the item count, the keys and the renderer all
                // see the same list.
                val rows = rowsState!!.value
                // addState is not passed to the row renderer; only the add entry below uses it.
                val renderer = ProfileItemsRenderer(
                    rows,
                    focusRequester!!,
                    profilesViewModel!!,
                    onSelect!!,
                    rowsState,
                    profileState!!,
                    guestState!!,
                    keyState!!,
                    menuState!!,
                )
                scope.items(
                    rows.size,
                    key = { index -> ProfileItemLambdas.key(rows[index]) },
                    contentType = { index -> ProfileItemLambdas.contentType(rows[index]) },
                ) { index ->
                    renderer.renderItems(this, index)
                }
                // Fixed trailing entries after the profile list
                val addItem = ProfileExtraItem(focusRequester, addState!!, rowsState, 7)
                // This literal key must differ from every key that ProfileItemLambdas gives a
                // profile row, because a lazy list rejects duplicate keys.
                scope.item(key = "__add__") {
                    addItem.render(this)
                }
                // The guest entry gets the view model, onSelect and guestState, whereas the add
                // entry uses the focus requester, addState and rowsState.
                val guestItem = ProfileExtraItem(profilesViewModel, onSelect, guestState, 8)
                scope.item(key = "__guest__") {
                    guestItem.render(this)
                }
            }
        }
    }
}
