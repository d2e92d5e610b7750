package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of "Download Location". */
val locationIcon: ImageVector get() = Icons.Filled.Folder
