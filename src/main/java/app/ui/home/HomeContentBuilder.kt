/*
 * Fills a lazy list with the home screen's sections, choosing between two layouts by whether
 * spotlightTitle holds a value. With no value, it adds spotlight, recent and favourites sections
 * for whichever source lists are non-empty, or a single empty-state item when all three are empty.
 * With a value, it adds a catalog header followed either by placeholder rows or by rows in the
 * style named by catalogStyle. Items appear in the order they are added, so the order of the
 * checks below is the order on screen.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.ui.controls.EpgControls
import app.ui.epg.EpgRow
import app.ui.keys.ListKey
import app.ui.list.StateKey
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/**
 * gridColumns only sizes the placeholder rows, while listColumns goes to the small and full grid
 * rows. catalogItems is a plain list fixed at construction, unlike listItems, which is read
 * through State.
 */
internal class HomeContentBuilder(
    private val showPlaceholder: Boolean,
    private val catalogItems: List<Any?>,
    private val spotlightTitle: State<String?>,
    private val recentItems: State<List<Any?>>,
    private val listState: FocusRequester,
    private val onItemClick: (Any?) -> Unit,
    private val spotlightState: State<Any?>,
    private val recentState: State<Long>,
    private val favouriteState: State<List<Any?>>,
    private val headerState: MutableState<Any?>,
    private val selectedState: MutableState<String?>,
    private val viewModel: HomeViewModel,
    private val recentSelection: MutableState<Any?>,
    private val recentAction: MutableState<Any?>,
    private val favouritesState: State<List<Any?>>,
    private val favouritesAction: MutableState<Any?>,
    private val catalogTitle: String,
    private val catalogStyle: State<String>,
    private val catalogLabel: State<Any?>,
    private val catalogCount: State<Any?>,
    private val gridColumns: Int,
    private val listColumns: Int,
    private val onChannelSelect: (Any?, Any?) -> Unit,
    private val smallItems: State<Any?>,
    private val smallAction: MutableState<Any?>,
    private val listItems: State<List<Any?>>,
    private val epgItems: State<Any?>,
    private val epgAction: State<Any?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The spotlight item appears only in home mode, and only when recentItems has at least one
        // entry.
        if (spotlightTitle.value == null && recentItems.value.isNotEmpty()) {
            scope.item(
                key = "spotlight",
                content = composableLambdaInstance(
                    -175982855,
                    true,
                    HomeSection(listState, onItemClick, recentItems, spotlightState, recentState)
                )
            )
        }
        // The header and row are added together, so the header never appears without its row. Both
        // are keyed as recent but depend on favouriteState being non-empty.
        if (favouriteState.value.isNotEmpty() && spotlightTitle.value == null) {
            scope.item(
                key = "recent_header",
                content = composableLambdaInstance(-372091856, true, HeaderContent(headerState, 0))
            )
            scope.item(
                key = "recent_row",
                content = composableLambdaInstance(
                    -135130713,
                    true,
                    RecentRow(favouriteState, selectedState, onItemClick, viewModel, recentSelection, recentAction)
                )
            )
        }
        if (spotlightTitle.value == null) {
            if (favouritesState.value.isNotEmpty()) {
                // The favourites header is a shared instance from HomeSingletons rather than a new
                // lambda on each build.
                scope.item(key = "favourites_header", content = HomeSingletons.favouritesHeader)
                scope.item(
                    key = "favourites_row",
                    content = composableLambdaInstance(
                        -1345195837,
                        true,
                        HomeSection(favouritesState, spotlightState, selectedState, onItemClick, favouritesAction)
                    )
                )
            }
            // The empty-state item appears only when all three home sources are empty. If any one
            // of them has entries, its own section is shown instead.
            if (recentItems.value.isEmpty() && favouriteState.value.isEmpty() && favouritesState.value.isEmpty()) {
                scope.item(key = "home_empty", content = HomeSingletons.emptyHome)
            }
            // Returning here stops home mode from also adding catalog items.
            return
        }
        scope.item(
            key = "catalog_header",
            content = composableLambdaInstance(
                1517601722,
                true,
                HomeSection(catalogTitle, viewModel, catalogStyle, catalogLabel, catalogCount)
            )
        )
        // While showPlaceholder is true, exactly three placeholder rows follow the header and no
        // real items are built, whatever catalogStyle says.
        if (showPlaceholder) {
            scope.items(3, itemContent = composableLambdaInstance(-1546193378, true, PlaceholderRow(gridColumns)))
            return
        }
        // Style names are matched exactly. Any other value falls through to the default full grid.
        when (catalogStyle.value) {
            "EPG" -> {
                scope.item(
                    key = "epg_controls",
                    content = composableLambdaInstance(-2022284706, true, EpgControls(viewModel, 6, epgItems))
                )
                // The EPG list is capped at 100 rows: 250 entries give 100 items, and 40 entries
                // give 40. The size comes from the value read here.
                val items = listItems.value
                scope.items(
                    minOf(items.size, 100),
                    key = StateKey(listItems, 21),
                    itemContent = composableLambdaInstance(
                        -1768241689,
                        true,
                        EpgRow(selectedState, onItemClick, listItems, epgAction, epgItems, recentState)
                    )
                )
            }
            "LIST" -> {
                // LIST adds one row for each entry in listItems, with no cap, unlike EPG.
                scope.items(
                    listItems.value.size,
                    key = StateKey(listItems, 22),
                    itemContent = composableLambdaInstance(
                        -691140536,
                        true,
                        ChannelListRow(
                            selectedState,
                            onItemClick,
                            onChannelSelect,
                            viewModel,
                            listItems,
                            smallItems,
                            spotlightState,
                            smallAction,
                            favouritesAction
                        )
                    )
                )
            }
            "SMALL" -> {
                // SMALL and the default grid both add one item per catalogItems entry. They differ
                // only in the row type, the key and the captured arguments.
                scope.items(
                    catalogItems.size,
                    key = ListKey(29, catalogItems),
                    itemContent = composableLambdaInstance(
                        428651551,
                        true,
                        SmallGridRow(
                            listColumns,
                            catalogItems,
                            selectedState,
                            onChannelSelect,
                            onItemClick,
                            smallItems,
                            smallAction,
                            favouritesAction
                        )
                    )
                )
            }
            else -> {
                scope.items(
                    catalogItems.size,
                    key = ListKey(28, catalogItems),
                    itemContent = composableLambdaInstance(
                        -1757349784,
                        true,
                        ChannelGridRow(
                            listColumns,
                            catalogItems,
                            selectedState,
                            onChannelSelect,
                            onItemClick,
                            spotlightState,
                            smallItems,
                            smallAction,
                            favouritesAction
                        )
                    )
                )
            }
        }
    }
}
