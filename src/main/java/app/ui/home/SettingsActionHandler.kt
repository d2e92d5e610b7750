/*
 * Handles a settings click in one of two setups, chosen by constructor. For folder modes 0 to 3 it
 * either passes the node key to onActionCallback or hands the node to the item action. For mode 4
 * it either passes a SettingsActionRunner to the callback or launches an activity result launcher
 * with a backup file name. If no activity can take that launch, it falls back to another runner.
 */
package app.ui.home

import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import folders.FolderNode
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class SettingsActionHandler private constructor(
    private val actionMode: Int,
    private val isInternalCall: Boolean,
    private val onActionCallback: ((Any?) -> Any?)?,
    private val argsHolder: Any?,
    private val launcherHolder: Any?
) : () -> Unit {

    constructor(
        isInternalCall: Boolean,
        onActionCallback: ((Any?) -> Any?)?,
        item: FolderNode,
        onItemAction: (Any?) -> Any?,
        actionMode: Int
    ) : this(actionMode, isInternalCall, onActionCallback, item, onItemAction)

    /**
     * Mode 4 requires a non-null callback, which the !! calls below rely on.
     */
    constructor(
        isInternalCall: Boolean,
        onActionCallback: (Any?) -> Any?,
        launcher: ActivityResultLauncher<String>,
        viewModel: SettingsViewModel
    ) : this(4, isInternalCall, onActionCallback, viewModel, launcher)

    override fun invoke() {
        when (actionMode) {
            0, 1, 2, 3 -> {
                val item = argsHolder as FolderNode
                if (isInternalCall) {
                    // A null callback makes this path do nothing.
                    onActionCallback?.invoke(item.key)
                } else {
                    val operation = launcherHolder as (Any?) -> Any?
                    operation.invoke(item)
                }
            }
            else -> {
                val viewModel = argsHolder as SettingsViewModel
                if (isInternalCall) {
                    val calculateDateFlags = app.settings.ui.SettingsActionRunner(viewModel, 5)
                    onActionCallback!!.invoke(calculateDateFlags)
                } else {
                    // Only ActivityNotFoundException is caught. In that case the callback receives
                    // a runner built with mode 6 instead of the launch happening.
                    try {
                        val launchFileCreator = launcherHolder as ActivityResultLauncher<String>

                        val finalUri = com.brivetor.streamla.data.repository.BackupRepository.createBackupFileName()
                        launchFileCreator.launch(finalUri)

                    } catch (e: ActivityNotFoundException) {
                        val removeFirstMatch = app.settings.ui.SettingsActionRunner(viewModel, 6)
                        onActionCallback!!.invoke(removeFirstMatch)
                    }
                }
            }
        }
    }
}
