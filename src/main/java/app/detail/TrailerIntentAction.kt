/*
 * Opens the url with an ACTION_VIEW intent and shows a short toast if starting the activity
 * throws; kind is not read.
 */
package app.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class TrailerIntentAction(
    val url: String,
    val context: Context,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "No app available to play trailer", Toast.LENGTH_SHORT).show()
        }
    }
}
