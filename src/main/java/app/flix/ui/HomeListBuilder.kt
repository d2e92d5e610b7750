/*
 * Fills a lazy list for a category menu with five fixed entries, a year dropdown when items is not
 * empty, a decade dropdown when watchedItems is not empty, a spacer and one row per listItems
 * string. When showHidden is set and hiddenItems is not empty, a hidden-groups spacer and header
 * follow. Section rows are drawn by SectionItemsContent and hidden rows by HiddenItemRow, and both
 * share the same MutableState.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

class HomeListBuilder(
    val items: List<ItemSummary>,
    val watchedItems: List<Int>,
    val listItems: List<String>,
    val showHidden: Boolean,
    val hiddenItems: List<ItemSummary>,
    val category: String,
    val title: String?,
    val onSelect: (String) -> Unit,
    val onSelectAlt: (ItemSummary?) -> Unit,
    val decade: Int?,
    val decadeItems: (Int?) -> Unit,
    val yearMap: Map<String, String>,
    val onYear: (String) -> Unit,
    val onDecade: (String) -> Unit,
    val onWatch: (String) -> Unit,
    val onHide: (String) -> Unit,
    val onUnhide: String,
    val onRename: ((String) -> Unit)?,
    val onMove: (String) -> Unit,
    val onClear: (String) -> Unit,
    val onClose: () -> Unit,
    val state: MutableState<String?>,
    val hiddenState: MutableState<Boolean>,
    val onOpen: (ItemSummary) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        it.item(key = "home") { homeItem(category, title, onSelect) }
        it.item(key = "my_list") { myListItem(category, title, onSelect) }
        it.item(
            key = "watched"
        ) { watchedItem(category, title, onSelect) }
        it.item(
            key = "recently_added"
        ) { recentItem(category, title, onSelect) }
        it.item(key = "all") { allItem(category, title, onSelect) }
        if (items.isNotEmpty()) {
            it.item(key = "year_dropdown") {
                YearFilterItem(title, items, onSelectAlt)
            }
        }
        if (watchedItems.isNotEmpty()) {
            it.item(key = "decade_dropdown") {
                DecadeFilterItem(decade, watchedItems, decadeItems)
            }
        }
        it.item(key = "spacer") {
            spacerItem()
        }
        val hiddenGroups = CategoryMenuContent.groupKeyFunction
        // Each section row is keyed by groupKeyFunction applied to its string, and lazy-list keys
        // must be unique. The arguments below are positional, so onYear becomes the row's
        // onSelect, the onUnhide string fills title, onSelect becomes onUnhide, and listItems
        // serves as both keys and items.
        it.items(
            count = listItems.size,
            key = { k : Int->
                hiddenGroups(listItems[k])
            },
            itemContent = { index ->
                SectionItemsContent(
                    listItems,
                    yearMap,
                    category,
                    onYear,
                    listItems,
                    onDecade,
                    onWatch,
                    onHide,
                    onUnhide,
                    onRename,
                    onSelect,
                    onMove,
                    onClear,
                    onClose,
                    state,
                ).invoke(this, index, currentComposer, 0)
            }
        )
        if (showHidden) {
            if (hiddenItems.isNotEmpty()) {
                it.item(key = "hidden_spacer") { hiddenSpacer() }
                it.item(
                    key = "hidden_header"
                ) {
                    HiddenGroupsHeader(hiddenItems, hiddenState)
                }
                // This is read while the list is built, so toggling hiddenState adds or removes
                // the hidden rows, while the header stays either way.
                if (hiddenState.value) {
                    // The key is the index k because the hiddenItems[k] expression's value is
                    // discarded, so a row's key follows its position, not its item.
                    it.items(
                        count = hiddenItems.size,
                        key = { k : Int->
                            hiddenItems[k]
                            k
                        },
                        itemContent = { index ->
                            HiddenItemRow(hiddenItems[index], yearMap, onOpen, state)
                        }
                    )
                }
            }
        }
    }
}
