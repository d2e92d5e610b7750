/*
 * Re-runs a text-field composable for Compose restarts, using the same label and callback each
 * time.
 */
package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.LabeledTextField
import app.ui.forms.FormTextField
import app.ui.search.SearchInput

/** Restart block that recomposes one of three composables with the same label and callback. */
class ContentRenderer(
    private val label: String,
    private val callback: (String) -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flags passed in are ignored. The saved changedFlags get their lowest bit set, which
     * Compose reads as a forced recomposition, and then go through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> LabeledTextField(label, callback, composer, updateChangedFlags(changedFlags or 1))
            1 -> SearchInput(label, callback, composer, updateChangedFlags(changedFlags or 1))
            else -> FormTextField(label, callback, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
