package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of a watched title (the Flix watched toggle). */
val watchedIcon: ImageVector
    get() = Icons.Filled.CheckCircle
