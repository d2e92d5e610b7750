package app.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Undo
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of "Restore from file". */
fun restoreIcon(): ImageVector = Icons.Filled.Restore

/** Icon of "Restore latest". */
val latestIcon: ImageVector get() = Icons.Filled.History

/** Icon of "Undo last restore". */
fun undoIcon(): ImageVector = Icons.Filled.Undo
