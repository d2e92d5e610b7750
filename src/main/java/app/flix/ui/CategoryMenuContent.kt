/*
 * Draws the label of one category-menu entry, picked by a fixed index, and works as a reusable
 * composable lambda. The companion holds one shared instance per index, so callers can pass a
 * stored object rather than build a new lambda. invoke forwards to Content, which switches on the
 * index. The companion also exposes a key function for group lists that returns the group name
 * unchanged.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors

@Suppress("FunctionName")
internal class CategoryMenuContent(private val index: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Content()

    @Composable
    fun Content() {
        // Indexes 2 and 4 draw nothing. Every index outside 0..9, negatives included, falls to the
        // UNHIDE label, and the companion builds only index 10 for that case.
        when (index) {
            // A null description leaves the icon without an accessibility label.
            0 -> Icon(imageVector = H.a_2.a0(), contentDescription = null, tint = AppColors.iconTint)
            1 -> Text("Clear All", fontWeight = FontWeight.Bold)
            2 -> Unit
            3 -> Text("Rename Category", fontWeight = FontWeight.Bold)
            4 -> Unit
            // The reorder entry stacks its title above a small hint line about the key presses it
            // expects.
            5 -> Column {
                Text("Reorder", color = AppColors.menuText, fontWeight = FontWeight.Bold)
                Text(
                    "Up/Down to move  \u00b7  Left/Right to the end  \u00b7  OK to finish",
                    color = AppColors.hintText,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            6 -> Text("Move to top", color = AppColors.menuText)
            7 -> Text("Move to bottom", color = AppColors.menuText)
            8 -> Text("Rename", color = AppColors.highlight)
            9 -> Text("Hide category", color = AppColors.hideText)
            else -> Text("UNHIDE", color = AppColors.highlight)
        }
    }

    // List key for a group entry: the group name itself.
    fun groupKey(position: Int, group: String): Any = group

    /** One instance per menu entry, held by the composable lambda key holders. */
    companion object {
        /**
         * Each field's index must match its branch in Content, so renumbering one side means
         * changing the other.
         */
        @JvmField
        val actionsItem = CategoryMenuContent(0)
        @JvmField
        val clearAllItem = CategoryMenuContent(1)
        @JvmField
        val emptyItem = CategoryMenuContent(2)
        @JvmField
        val renameCategoryItem = CategoryMenuContent(3)
        @JvmField
        val noopItem = CategoryMenuContent(4)
        @JvmField
        val reorderItem = CategoryMenuContent(5)
        @JvmField
        val moveToTopItem = CategoryMenuContent(6)
        @JvmField
        val moveToBottomItem = CategoryMenuContent(7)
        @JvmField
        val renameItem = CategoryMenuContent(8)
        @JvmField
        val hideCategoryItem = CategoryMenuContent(9)
        @JvmField
        val unhideItem = CategoryMenuContent(10)

        /** List key of a group entry (the group name), for the lazy lists of groups. */
        val groupKeyFunction: (String) -> Any = { group -> actionsItem.groupKey(0, group) }
    }

}
