package app.graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Link
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of the button that imports a playlist from a file. */
val FileIcon: ImageVector get() = Icons.Filled.InsertDriveFile

/** Icon of the button that imports a playlist from a link. */
val UrlIcon: ImageVector get() = Icons.Filled.Link
