/*
 * Chooses the confirmation dialog's message by mode: 0 gives the exit question and any other value
 * gives the resume note, with both instances held in the companion.
 */
package ui.start

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class ConfirmDialogContent(private val mode: Int) {
	@Composable
	fun Content() {
		when (mode) {
			0 -> Text("Exit AlgoPlay?")
			else -> Text("You can pick up right where you left off next time.")
		}
	}
	companion object {
		val EXIT_DIALOG = ConfirmDialogContent(0)
		val RESUME_DIALOG = ConfirmDialogContent(1)
	}
}
