/*
 * Picks a confirmation button label by mode and exposes one shared instance per mode through the
 * companion.
 */
package ui.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors as ThemeColors

private class ConfirmButtonContent(private val mode: Int) {
	@Composable
	fun RowScope.showButton() {
		// Any mode other than 0 falls back to Stay.
		when (mode) {
			0 -> Text("Exit", color = ThemeColors.colorN)
			else -> Text("Stay")
		}
	}
	companion object {
		val EXIT_BUTTON = ConfirmButtonContent(0)
		val STAY_BUTTON = ConfirmButtonContent(1)
	}
}
