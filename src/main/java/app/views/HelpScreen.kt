/*
 * Lays out the support page inside the shared screen frame: a scrolling column of two full-width
 * cards, first the benefit list and then the QR code, spaced 12 dp apart.
 */
package app.views

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens.ScreenFrame
import app.ui2.SupportCardContent

/** The page Settings' "Buy Me a Coffee" opens: what support pays for, and the page's QR code. */
@Composable
fun HelpScreen(onBack: () -> Unit) {
    ScreenFrame("Buy Me a Coffee", onBack) {
        // Scrolling keeps the QR card reachable on screens too short for both cards.
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Card(Modifier.fillMaxWidth()) { SupportCardContent.HelpListVariant(this) }
            Card(Modifier.fillMaxWidth()) { SupportCardContent.QrVariant(this) }
        }
    }
}
