/*
 * Shows AboutContent inside the shared titled screen frame, passing onBack through to it.
 */
package app.pages

import androidx.compose.runtime.Composable
import app.screens.ScreenFrame
import app.settings.ui.AboutContent

/** The installed app's name and version. */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    ScreenFrame("About", onBack) { AboutContent() }
}
