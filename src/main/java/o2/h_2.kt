package o2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.AppTextField
import ui.focusHighlight

/**
 * R8-merged composable lambda (the app's own code). Kind 2: the fields of the playlist link
 * dialog, the playlist's name and its link; the link takes the focus.
 */
class h_2(private val name: MutableState<String>, private val url: MutableState<String>, private val kind: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            AppTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = "Name",
            )
            Spacer(Modifier.height(8.dp))
            AppTextField(
                value = url.value,
                onValueChange = { url.value = it },
                modifier = Modifier.fillMaxWidth().focusHighlight(app.settings.ui.SettingsFocusTargets.ServerUrl, true),
                label = "M3U link",
            )
        }
    }
}
