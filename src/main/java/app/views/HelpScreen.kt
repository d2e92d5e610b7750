package app.views

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screens.ScreenFrame
import app.settings.ui.RemoteControlHelp

/** What each remote control button does, by screen. */
@Composable
fun HelpScreen(onBack: () -> Unit) {
    ScreenFrame("Remote guide", onBack) { Column(Modifier.verticalScroll(rememberScrollState())) { RemoteControlHelp() } }
}
