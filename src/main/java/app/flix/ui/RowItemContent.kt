/*
 * Connects a catalog row to its item slot. The row's title travels through the LocalRowItem
 * composition local, and the slot is called as a Function3 with the current composer.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer

/** The title a catalog row's item slot draws ([rowItemContent]): a film or a series of the row. */
val LocalRowItem = compositionLocalOf<Any?> { null }

/** A catalog row item's lazy key ([LazyRowContent]): the front page's card key, [frontKey]. */
internal val Any?.id: String get() = frontKey(this)

/**
 * [slot] as a row's item slot: compiled, a composable lambda is one over an explicit composer. A
 * plain cast won't do, Kotlin checks a lambda's arity and a compiled one answers 2.
 */
@Suppress("UNCHECKED_CAST")
internal fun rowItemSlot(slot: @Composable LazyItemScope.() -> Unit): Function3<LazyItemScope, Composer, Int, Unit> =
    compiledSlot(slot)

/**
 * Because T is erased, the cast performs no check here, and a value of the wrong shape fails only
 * when it is called.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> compiledSlot(slot: Any): T = slot as T

/**
 * One item of a catalog row ([LazyRowContent]): the row's title at [index] of [items], handed to
 * the row's item slot [itemContent] as [LocalRowItem]. [title] is the row's header and [onRetry]
 * its retry, [mode] 2 for the first kind of row, 3 for the others; the slot draws the card itself.
 */
@Composable
fun LazyItemScope.rowItemContent(
    items: List<Any?>,
    index: Int,
    title: String,
    onRetry: (() -> Unit)?,
    itemContent: Function3<LazyItemScope, Composer, Int, Unit>,
    mode: Int,
) {
    // Inside the provider, the slot reads the title through LocalRowItem.current. Outside it, the
    // slot gets the default, null.
    CompositionLocalProvider(LocalRowItem provides items[index]) {
        // Passing 0 as the changed mask tells the slot that nothing is known about its inputs.
        itemContent(this, currentComposer, 0)
    }
}
