/*
 * Invokes the stored callback with the whole Category when kind is 0, and with the category's name
 * for any other kind.
 */
package app.ui.home

import com.brivetor.streamla.domain.model.Category
import kotlin.jvm.internal.Lambda

class CategoryClickAction(
    private val callback: (Any?) -> Unit,
    private val category: Category,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(category)
            else -> callback(category.name)
        }
    }
}
