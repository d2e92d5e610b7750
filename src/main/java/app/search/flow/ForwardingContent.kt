/*
 * Composable function object that renders ForwardedContent with its stored title, subtitle, color,
 * hint, click handler and modifier.
 */
package app.search.flow

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ForwardingContent(
    private val title: String,
    private val subtitle: String,
    private val textColor: Long,
    private val hint: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the stored changedFlags with the lowest bit set, not the changed value given to
        // invoke.
        ForwardedContent(
            title,
            subtitle,
            textColor,
            hint,
            onClick,
            modifier,
            composer,
            changedFlags or 1,
            mask,
        )
        return
    }
}
