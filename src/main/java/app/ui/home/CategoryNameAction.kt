/*
 * A no-argument action that, when invoked, passes the folder's key and then the category's name to
 * onCategory.
 */
package app.ui.home

import folders.FolderNode
import com.brivetor.streamla.domain.model.Category
import kotlin.jvm.internal.Lambda

class CategoryNameAction(
    private val onCategory: (String, String) -> Unit,
    private val folder: FolderNode,
    private val category: Category,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> onCategory(folder.key, category.name)
        }
    }
}
