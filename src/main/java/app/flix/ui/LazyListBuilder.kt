/*
 * Fills a lazy list in one of two ways chosen by kind: kind 0 lays out favorite catalog rows
 * through HomeItemsContent, and any other kind lays out one row per file of a list held in a
 * MutableState, followed by a parent-folder entry. The untyped fields change role with kind; the
 * field named size is a list in the first case and a nullable File in the second.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import browser.ParentFolderItem
import app.player2.ChannelRowKey
import app.settings.ui.DialogLambdas
import app.ui3.CatalogRowBuilder
import java.io.File

class LazyListBuilder(
    val kind: Int,
    val size: Any?,
    val name: Any?,
    val poster: Any?,
    val contentPadding: Any?,
    val encodedPath: Any?,
    val groupTitle: Any?,
    val onNavigate: Any?,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Both branches call the same method, which does its own switch on kind.
        when (kind.hashCode()) {
            0 -> {
                renderContent(p1)
            }
            else -> {
                renderContent(p1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun renderContent(scope: LazyListScope) {
        when (kind.hashCode()) {
            0 -> {
                val favoriteChannels = size as List<*>
                val size = favoriteChannels.size
                val keyFn = CatalogRowBuilder(8, favoriteChannels)
                // Arguments are reordered: name becomes first, poster second, groupTitle third,
                // contentPadding fourth, onNavigate fifth and encodedPath becomes onNavigate.
                val itemFn = HomeItemsContent(0, favoriteChannels, name, poster, groupTitle, contentPadding, onNavigate, encodedPath)
                scope.items(size, keyFn, itemContent = composableLambdaInstance(-1062681001, true, itemFn))
            }
            else -> {
                // Reads the state's list once, so row count, keys and content all come from the
                // same list of files.
                val folders = name as MutableState<List<File>>
                val folderList = folders.value
                val size = folderList.size
                val indexer = IndexedMapper(5, folderList, DialogLambdas.ABSOLUTE_PATH)
                val keys = ChannelRowKey(5, folderList)
                val itemFn = FileRowContent(folderList, poster, contentPadding, encodedPath, groupTitle, onNavigate)
                // Positionally, indexer is the key function and ChannelRowKey the contentType of
                // each row.
                scope.items(size, indexer, keys, composableLambdaInstance(-1091073711, true, itemFn))

                // Entry leading to the parent folder, shown only when there is one
                val selectedHistory = this.size as File?
                if (selectedHistory != null) {
                    // this.size is needed because a local size shadows the field; the entry keyed
                    // "up" is added after the file rows, so it follows them in the list.
                    val headerInput = ParentFolderItem(contentPadding, selectedHistory, encodedPath, 11)
                    scope.item("up", content = composableLambdaInstance(2076380428, true, headerInput))
                }
            }
        }
    }
}
