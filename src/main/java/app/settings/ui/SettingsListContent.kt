/*
 * Adds the settings screen's rows to a lazy list scope: a fixed hint item, one ChannelRow per
 * entry of the hidden-channels list, and, only when the imports list is non-empty, two header
 * items followed by one ImportRow per import. Both lists are read from their states when invoke
 * runs, and each snapshot is shared by the count, key, content type and row builders of its block.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class SettingsListContent(
    private val hintState: MutableState<Unit>,
    private val hiddenChannelsState: MutableState<List<*>>,
    private val viewModel: SettingsViewModel,
    private val hideHiddenChannels: Boolean,
    private val sectionState: MutableState<*>,
    private val selectedState: MutableState<Unit>,
    private val expandState: MutableState<Unit>,
    private val importsState: MutableState<List<*>>
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // A constant key keeps the hint item's identity stable as the lists below change.
        scope.item(key = "flix-hint") { ContinueHeaderContent(hintState = hintState) }
        val hidden = hiddenChannelsState.value
        // The same hidden snapshot feeds count, key, contentType and ChannelRow, and ChannelRow
        // also receives the state itself, so each index refers to the same list.
        scope.items(
            count = hidden.size,
            key = IndexedMapper(4, hidden, EmptyKey),
            contentType = ChannelRowKey(4, hidden),
            itemContent = {
                ChannelRow(
                    rows = hidden,
                    viewModel = viewModel,
                    hideHiddenChannels = hideHiddenChannels,
                    sectionState = sectionState,
                    selectedSet = selectedState,
                    currentHiddenChannels = hiddenChannelsState,
                    hintState = hintState,
                    expandState = expandState,
                    index = it,
                )
            },
        )

        // The import headers and rows are added only when there is at least one import; neither
        // header item has a key.
        if (importsState.value.isNotEmpty()) {
            scope.item { ActionCallback() }
            scope.item { ImportHeader(importsState) }
            val imports = importsState.value
            scope.items(
                count = imports.size,
                key = IndexedDispatch(ImportItemKey, imports, 16),
                contentType = IndexedDispatch(ImportItemContentType, imports, 17),
                itemContent = {
                    ImportRow(importState = imports, viewModel = viewModel, sectionState = sectionState, index = it)
                },
            )
        }
    }
}
