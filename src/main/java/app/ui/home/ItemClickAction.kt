/*
 * On click, type 0 sends the node key prefixed with "f:", types 1 to 4 send the node itself, and
 * any other type sends the bare key.
 */
package app.ui.home

import folders.FolderNode

class ItemClickAction(
    private val onAction: (Any?) -> Any?,
    private val item: FolderNode,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> onAction.invoke("f:" + item.key)
            1, 2, 3, 4 -> onAction.invoke(item)
            else -> onAction.invoke(item.key)
        }
    }
}
