/*
 * A suspend function object run with a coroutine scope. When a uri was handed in, it switches to
 * the Sources section, stores the uri as the picked file, fills the name field and opens the name
 * dialog before calling onResolved; a null uri returns at once and touches no state.
 */
package app.settings.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Takes a playlist file handed to the screen from outside ([uri], e.g. opened from a file
 * manager): shows the Playlists section and the naming dialog with the file's name filled in,
 * then tells the caller the file was taken. Nothing happens without a file.
 */
class FileListEffect(
    private val uri: Uri?,
    private val onResolved: () -> Unit,
    private val section: MutableState<SettingsSection>,
    private val pickedFile: MutableState<Uri?>,
    private val pickedName: MutableState<String>,
    private val showNameDialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = uri ?: return
        section.value = SettingsSection.SOURCES
        pickedFile.value = file
        // For a last segment "Downloads/tv.m3u" the name becomes "tv"; a name without a dot stays
        // whole, and a missing segment gives an empty name.
        pickedName.value = (file.lastPathSegment ?: "").substringAfterLast('/').substringBeforeLast('.')
        showNameDialog.value = true
        onResolved()
    }
}
