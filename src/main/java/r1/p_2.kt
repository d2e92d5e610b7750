/*
 * Opens the url of the Provider it is given in any app that handles it, starting the activity from
 * the held context.
 */
package r1

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.media.remote.Provider

/** Click actions that need a context; [kind] 1 opens a streaming provider's page. */
class p_2(private val context: Context, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // No url leaves without doing anything; the cast sits outside the try, so a non-Provider
        // still throws.
        val url = (item as Provider).url ?: return
        // No app for the link shows a toast instead of failing.
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this work from a context that isn't an activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Toast.makeText(context, "No app available to open ${item.name}", Toast.LENGTH_SHORT).show()
        }
    }
}
