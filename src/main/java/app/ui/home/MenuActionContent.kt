/*
 * Provides fixed composable labels for menus and dialogs, one per integer variant. The companion
 * holds one shared instance for each of the variants 0 through 16, and invoke picks the text and
 * styling with a single when. These instances hold no state beyond variant, so the same objects
 * can be reused wherever the label is needed. Any variant not matched explicitly falls to the else
 * branch and draws "Create Folder".
 */
package app.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors as ThemeColors

/**
 * Fixed composable bodies for menu and dialog titles and actions.
 * Variants 0, 2 and 3 draw nothing.
 */
class MenuActionContent(val variant: Int) : @Composable () -> Unit {
    companion object {
        val emptyActionA = MenuActionContent(0)
        val moveToFolderAction = MenuActionContent(1)
        val emptyActionB = MenuActionContent(2)
        val emptyActionC = MenuActionContent(3)
        val reorderAction = MenuActionContent(4)
        val moveToTopAction = MenuActionContent(5)
        val moveToBottomAction = MenuActionContent(6)
        val clearRecentAction = MenuActionContent(7)
        val renameAction = MenuActionContent(8)
        val moveToFolderMenuAction = MenuActionContent(9)
        val removeFromFolderAction = MenuActionContent(10)
        val deleteFolderAction = MenuActionContent(11)
        val unhideAction = MenuActionContent(12)
        val appliesToFolderAction = MenuActionContent(13)
        val removeFromRecentAction = MenuActionContent(14)
        val renameFolderAction = MenuActionContent(15)
        val createFolderAction = MenuActionContent(16)
    }

    @Composable
    override fun invoke() {
        // The else branch covers 16 and also any other number, such as -1 or 17.
        when (variant) {
            0 -> {}
            // Unlike variant 9, this one is bold and uses the default colour instead of
            // folderAction.
            1 -> Text("Move to Folder", fontWeight = FontWeight.Bold)
            2 -> {}
            3 -> {}
            // The Column stacks the bold title above a smaller hint line in the secondary text
            // colour.
            4 -> Column {
                Text("Reorder", color = ThemeColors.primaryText, fontWeight = FontWeight.Bold)
                Text("Up/Down to move  ·  Left/Right to the end  ·  OK to finish", color = ThemeColors.secondaryText, style = MaterialTheme.typography.labelSmall)
            }
            5 -> Text("Move to top", color = ThemeColors.primaryText)
            6 -> Text("Move to bottom", color = ThemeColors.primaryText)
            7 -> Text("Clear all recent channels?")
            // Variant 15 shows the same word, but bold and in the default colour instead of
            // accent.
            8 -> Text("Rename", color = ThemeColors.accent)
            9 -> Text("Move to folder", color = ThemeColors.folderAction)
            10 -> Text("Remove from folder", color = ThemeColors.folderAction)
            11 -> Text("Delete folder", color = ThemeColors.danger)
            12 -> Text("UNHIDE", color = ThemeColors.accent)
            13 -> Text("Applies to this folder only", color = ThemeColors.mutedText, style = MaterialTheme.typography.labelSmall)
            14 -> Text("Remove from Recently Watched", color = ThemeColors.primaryText)
            15 -> Text("Rename", fontWeight = FontWeight.Bold)
            else -> Text("Create Folder", fontWeight = FontWeight.Bold)
        }
    }
}
