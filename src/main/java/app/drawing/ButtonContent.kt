package app.drawing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.settings.ui.dialogButtonContentClose

/** The label of a settings row's plain dialog button, Close. */
object ButtonContent {
    val label: @Composable RowScope.() -> Unit = dialogButtonContentClose
}
