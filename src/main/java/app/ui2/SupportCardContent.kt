/*
 * Draws the body of one of two support cards, chosen by the variant given at construction. Variant
 * 0 shows a heading and three benefit lines in a padded column. Any other variant shows a QR code
 * beside a short instruction and the page address. The companion holds one shared instance for
 * each variant. invoke only forwards to renderCard, so both entry points render the same content.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.QrCode
import theme.AppColors as ThemeColors

class SupportCardContent(private val variant: Int) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        renderCard(scope)
    }

    /**
     * The scope parameter is not read; each branch builds its own Column or Row for layout.
     */
    @Composable
    fun renderCard(scope: ColumnScope) {
        when (variant) {
            0 -> {
                // The 20 dp padding on every side matches the QR branch, so both cards have the
                // same inset.
                Column(modifier = Modifier.padding(20.dp)) {
                    Text(
                        text = "Your support helps with:",
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // This gap separates the heading from the benefit lines; the QR branch uses
                    // the same 12 dp before its address line.
                    Spacer(Modifier.height(12.dp))
                    SupportBenefitItem("New features, built around what people ask for")
                    SupportBenefitItem("Bug fixes and testing on real TV hardware")
                    SupportBenefitItem("Keeping the app free, with no ads")
                }
            }
            else -> {
                // The Row centres the 160 dp code and the text column vertically, with 24 dp
                // between them.
                Row(modifier = Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                    QrCode(
                        url = "https://buymeacoffee.com/sampledev",
                        contentDescription = "QR code for https://buymeacoffee.com/sampledev",
                        modifier = Modifier.size(160.dp)
                    )
                    Spacer(Modifier.width(24.dp))
                    Column {
                        Text(
                            text = "On a TV? Scan with your phone",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = "Point your phone's camera at the code to open the page there.",
                            color = ThemeColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(Modifier.height(12.dp))
                        // The address is shown without its scheme
                        Text(
                            text = "https://buymeacoffee.com/sampledev".removePrefix("https://"),
                            color = ThemeColors.accent,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }
        }
    }

    /**
     * Any value other than 0 renders the QR layout, so these two instances cover every output
     * renderCard can produce.
     */
    companion object {
        val HelpListVariant = SupportCardContent(0)

        val QrVariant = SupportCardContent(1)
    }
}
