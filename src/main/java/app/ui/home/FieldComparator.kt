/*
 * Adapts a string comparator to order folders or categories by one field, chosen by kind.
 */
package app.ui.home

import app.country.CategoryGroup
import com.brivetor.streamla.domain.model.Category

/**
 * Compares with [comparator] by one field, picked by kind: 2 and 3 a live folder's key, 4 and 5 a
 * category's name.
 */
class FieldComparator(private val comparator: Comparator<in String>, private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = comparator.compare(field(first), field(second))

    /**
     * Any kind other than 2 or 3 casts to Category; a value of the other type, or null, throws.
     */
    private fun field(value: Any?): String = when (kind) {
        2, 3 -> (value as CategoryGroup).key
        else -> (value as Category).name
    }
}
