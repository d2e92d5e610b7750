/*
 * Produces an initial value: variants 0 and 1 wrap the first item, or its ChoiceItem value, in
 * mutable state, and any other variant returns the list.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf

class ListSourceLambda(private val variant: Int, private val items: List<Any>) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // first() throws on an empty list.
                return mutableStateOf(items.first())

            }
            1 -> {
                return mutableStateOf((items.first() as ChoiceItem).value)

            }
        }
        return items
    }
}
