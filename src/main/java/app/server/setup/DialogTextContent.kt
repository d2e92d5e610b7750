/*
 * Shows one of two fixed dialog texts picked by variant: 0 asks whether to stop loading channels,
 * and any other value says loaded channels stay, in the secondary text color.
 */
package app.server.setup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors as ThemeColors

class DialogTextContent(private val variant: Int) {
    @Composable
    operator fun invoke(flags: Int) {
        when (variant) {
            0 -> Text(text = "Stop loading channels?")
            else -> Text(text = "Channels loaded so far stay on this device. Download the catalog again to finish.", color = ThemeColors.secondaryTextColor)
        }
    }

    companion object {
        val STOP = DialogTextContent(0)
        val KEEP = DialogTextContent(1)
    }
}
