package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of a title not watched yet (the Flix watched toggle). */
val unwatchedIcon: ImageVector
    get() = Icons.Outlined.RadioButtonUnchecked
