package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Storage
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of "Storage Used". */
val storageIcon: ImageVector get() = Icons.Filled.Storage
