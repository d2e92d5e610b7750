package app.ui.home

import androidx.compose.runtime.MutableState
import app.prefs.CustomFolder
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * kind 0 stores a key in [selectedState] and runs a callback;
 * kind 1 and other kinds move a folder entry through the home or settings view model.
 */
class FolderActionCallback(
    private val kind: Int,
    private val useCustomKey: Boolean,
    private val payload: Any?,
    private val fallbackKey: String?,
    private val target: Any?,
    private val selectedState: MutableState<String?>
) : () -> Unit {
    /**
     * Builds kind 0. The payload holds defaultKey and the target holds the callback.
     */
    constructor(
        useCustomKey: Boolean,
        fallbackKey: String?,
        defaultKey: String,
        onSelected: () -> Unit,
        selectedState: MutableState<String?>
    ) : this(0, useCustomKey, defaultKey, fallbackKey, onSelected, selectedState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // fallbackKey is used only when useCustomKey is set and it is non-null. Otherwise
                // defaultKey from the payload is used.
                val valKey = if (!this.useCustomKey || fallbackKey == null) (this.payload as String) else fallbackKey
                // The key is stored before the callback runs, so the callback already sees the new
                // selection.
                this.selectedState.value = valKey
                (this.target as () -> Unit).invoke()
            }
            // Kind 1 needs a HomeViewModel payload and a CustomFolder target, and other kinds need
            // a SettingsViewModel. fallbackKey must be non-null here or the !! throws. moveFolderInto
            // and assignSubcategory take the two keys in opposite order.
            1 -> {
                val card = this.target as CustomFolder
                if (this.useCustomKey) {
                    val vm = this.payload as HomeViewModel
                    val id = card.key
                    val folderNames = vm.appPreferences
                    folderNames.moveFolderInto(fallbackKey!!, id)
                } else {
                    (this.payload as HomeViewModel).appPreferences.assignSubcategory(card.key, fallbackKey!!)
                }
                // The selection is cleared after the folder entry is handled.
                this.selectedState.value = null
            }
            else -> {
                val card = this.target as CustomFolder
                if (this.useCustomKey) {
                    val vm = this.payload as SettingsViewModel
                    val id = card.key
                    val folderNames = vm.appPreferences
                    folderNames.moveFolderInto(fallbackKey!!, id)
                } else {
                    (this.payload as SettingsViewModel).appPreferences.assignSubcategory(card.key, fallbackKey!!)
                }
                this.selectedState.value = null
            }
        }
    }
}
