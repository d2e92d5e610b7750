/*
 * Builds a lazy-list item renderer that draws the nested list at each index through PaddedList.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun CategoryItems(variant: Int, items: List<Any?>, focusState: MutableState<Any?>, onActivate: (Any?, Any?) -> Unit, keyFor: (Any?) -> Any?, titleStyle: State<Any?>?, subtitleStyle: State<Any?>?, leadingState: MutableState<Any?>?, trailingState: MutableState<Any?>?): @Composable LazyItemScope.(Int) -> Unit = { idx ->
    PaddedList(variant, items[idx] as List<*>, ChannelGridContent(focusState, onActivate, variant, keyFor, titleStyle, subtitleStyle, leadingState, trailingState))
}
