/*
 * When invoked, stores the page beside startIndex into pageState, then passes pageKey to
 * onPageChanged.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

class PageSelectionAction(
    private val pageList: List<String>,
    private val startIndex: Int,
    private val onPageChanged: (String) -> Unit,
    private val pageKey: String,
    private val pageState: MutableState<String?>,
    private val pageIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Prefer the following page, fall back to the previous one
        val page = pageList.getOrNull(startIndex + 1) ?: pageList.getOrNull(startIndex - 1)
        // Becomes null when neither neighbour exists, as with a one-page list.
        pageState.value = page
        onPageChanged.invoke(pageKey)
    }
}
