/*
 * Two buttons in a row. Enter link copies the guide link in use into the link field before opening
 * the dialog, or an empty text when there is no link. Load file marks an EPG file as pending for
 * the built-in browser or launches the document picker.
 */
package app.settings.ui

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.graphics.AppButton

/**
 * Two ways to set the guide: Enter link opens the guide link dialog ([linkDialog], its field
 * [linkText] filled with the link in use), Load file picks an XMLTV file with the document picker,
 * or with the built-in browser ([pendingKind]) where there is none.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun GuideSourceSection(
    guideUrl: State<String?>,
    fileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    linkText: MutableState<String?>,
    linkDialog: MutableState<*>,
    builtInPicker: Boolean,
    pendingKind: MutableState<FileKind?>,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        AppButton("Enter link", {
            linkText.value = guideUrl.value ?: ""
            (linkDialog as MutableState<Boolean>).value = true
        })
        AppButton("Load file", {
            if (builtInPicker) pendingKind.value = FileKind.EPG_FILE
            else try {
                // The catch-all type comes last, so a guide file with an unlisted type can still
                // be chosen; if no app can take the request, the built-in browser is used, just as
                // when there is no picker.
                fileLauncher.launch(arrayOf("text/xml", "application/xml", "application/gzip", "application/x-gzip", "*/*"))
            } catch (_: ActivityNotFoundException) {
                pendingKind.value = FileKind.EPG_FILE
            }
        })
    }
}
