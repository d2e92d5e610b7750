/*
 * Defines reusable composable lambdas: button labels with RowScope receivers for dialog buttons,
 * and a LazyItemScope spacer that adds 12 dp of vertical gap between list items. Each label
 * renders fixed English text. The grant-storage and clear-cache labels use the theme's action
 * color, clear-all-data and delete use the destructive color, and the rest keep the default text
 * color.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import theme.AppColors as ThemeColors

/** dialogButtonContent - Composable lambda for dialog buttons */
val dialogButtonContent: @Composable RowScope.() -> Unit = { Text("Save") }

/**
 * Shows the same "Save" text as dialogButtonContent, so either fits a save slot.
 */
val dialogButtonContentSave: @Composable RowScope.() -> Unit = { Text("Save") }

val dialogButtonContentCancel: @Composable RowScope.() -> Unit = { Text("Cancel") }

/** lazyListSpacer - Spacer composable used in LazyColumn lambdas */
val lazyListSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}

/**
 * The RowScope receiver matches the content slot of Material3 buttons, so these values can be
 * passed straight in.
 */
val dialogButtonContentCreate: @Composable RowScope.() -> Unit = { Text("Create") }

val dialogButtonContentClose: @Composable RowScope.() -> Unit = { Text("Close") }

/** dialogButtonContentGrantStorage - Dialog button */
val dialogButtonContentGrantStorage: @Composable RowScope.() -> Unit = { Text("Grant storage access", color = ThemeColors.actionColor) }

/**
 * Import label in the default text color.
 */
val dialogButtonContentImport: @Composable RowScope.() -> Unit = { Text("Import") }

/** dialogButtonContentClearCache - Dialog button */
val dialogButtonContentClearCache: @Composable RowScope.() -> Unit = { Text("Clear Cache", color = ThemeColors.actionColor) }

/** dialogButtonContentClearAllData - Dialog button */
val dialogButtonContentClearAllData: @Composable RowScope.() -> Unit = { Text("Clear All Data", color = ThemeColors.destructiveColor) }

/** dialogButtonContentDelete - Dialog button */
val dialogButtonContentDelete: @Composable RowScope.() -> Unit = { Text("Delete", color = ThemeColors.destructiveColor) }

/** dialogButtonContentConnect - Dialog button */
val dialogButtonContentConnect: @Composable RowScope.() -> Unit = { Text("Connect") }
