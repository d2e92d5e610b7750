/*
 * Turns a URL into a QR code drawn with Compose. ZXing encodes the URL once into a bit matrix, and
 * a Canvas paints one black square for each set bit on a padded white background. The square size
 * is worked out on each draw from the space left after padding, so the code scales with the
 * modifier. Any exception thrown by encode is not caught here.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** [url] as a black-on-white QR code filling [modifier]'s size, with a light margin for scanners. */
@Composable
fun QrCode(url: String, contentDescription: String, modifier: Modifier = Modifier) {
    // Encoded once per URL; the matrix has one cell per module and no quiet zone of its own.
    val matrix = remember(url) { QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 0, 0) }
    // Background comes before padding, so the 8dp margin around the code is white too.
    Canvas(
        modifier
            .background(Color.White)
            .padding(8.dp)
            .semantics { this.contentDescription = contentDescription }
    ) {
        // Cells are square and sized by the tighter axis: a 300x200 px area and a 25-module matrix
        // give min(12, 8) = 8 px, which draws a 200 px code from the top left.
        val cell = minOf(size.width / matrix.width, size.height / matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) {
                    drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
                }
            }
        }
    }
}
