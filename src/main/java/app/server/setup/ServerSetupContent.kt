/*
 * Passes the setup form state to the shared body view that draws the screen.
 */
package app.server.setup

import androidx.compose.runtime.Composable
import views.FileListView

@Composable
fun ServerSetupContent(state: ServerSetupUiState, flags: Int) {
    FileListView.ServerSetupBody(state)
}
