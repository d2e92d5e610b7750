/*
 * No-argument callback: calls onConfirm with null first, then sets showDeleteDialog to false,
 * closing the dialog.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

internal class DismissAction(
    private val onConfirm: (Any?) -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        onConfirm(null)
        showDeleteDialog.value = false
    }
}
