/*
 * Draws a dialog button label picked by variant: 0 gives "Stop and leave", and any other value
 * gives "Keep loading".
 */
package app.server.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ExitDialogButton(private val variant: Int) {
    @Composable
    fun render(scope: RowScope, flags: Int) {
        when (variant) {
            0 -> Text(text = "Stop and leave")
            else -> Text(text = "Keep loading")
        }
    }

    companion object {
        val STOP = ExitDialogButton(0)
        val KEEP = ExitDialogButton(1)
    }
}
