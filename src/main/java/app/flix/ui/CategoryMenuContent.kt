package app.flix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors

@Suppress("FunctionName")
private class CategoryMenuContent(private val index: Int) {
    @Composable
    fun Content() {
        // Indexes 2 and 4 draw nothing; any index above 9 falls through to the unhide label.
        when (index) {
            0 -> Icon(imageVector = H.a_2.a0(), contentDescription = null, tint = AppColors.iconTint)
            1 -> Text("Clear All", fontWeight = D0.m_2.p)
            2 -> Unit
            3 -> Text("Rename Category", fontWeight = D0.m_2.p)
            4 -> Unit
            5 -> Column {
                Text("Reorder", color = AppColors.menuText, fontWeight = D0.m_2.p)
                // The hint lists the reorder keys: Up/Down step one place, Left/Right jump to
                // either end, OK ends reordering.
                Text(
                    "Up/Down to move  \u00b7  Left/Right to the end  \u00b7  OK to finish",
                    color = AppColors.hintText,
                    style = J.h2_2.a.current.o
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

}
