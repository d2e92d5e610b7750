/*
 * Two objects give SettingsSectionContent's two submit buttons their labels, each pointing at one
 * shared dialog button lambda.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Label of SettingsSectionContent's kind 0 submit button. */
object SettingsButtonContents {
    val label: @Composable RowScope.() -> Unit = dialogButtonContentCreate
}

/** Label of SettingsSectionContent's kind 1 submit button (the guide link dialog's Save). */
object FolderButtonContents {
    val label: @Composable RowScope.() -> Unit = dialogButtonContentSave
}
