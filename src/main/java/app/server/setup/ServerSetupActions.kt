/*
 * Runs one setup button's action against the shared view model; connect and download start
 * coroutines in the view model's scope, while refresh and disconnect act at once.
 */
package app.server.setup

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel
import kotlinx.coroutines.launch

// Variants: 0 connect, 1 refresh pairing code, 2 download catalog, otherwise disconnect.
class ServerSetupActions(private val variant: Int, private val model: ServerSetupViewModel) : (() -> Unit) {
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        when (variant) {
            0 -> {
                val raw = model.formState.value.serverUrl.trim()
                if (raw.isBlank()) {
                    model.formState.value = model.formState.value.copy(errorMessage = "Enter your server address first")
                } else {
                    val url = if (raw.startsWith("http://") || raw.startsWith("https://")) raw else "http://$raw"
                    model.viewModelScope.launch { connectToServer(model, url) }
                }
            }
            1 -> model.refreshPairingCode()
            2 -> {
                // The isDownloading check keeps a second tap from starting another download while
                // one is running.
                if (!model.formState.value.isDownloading) {
                    model.viewModelScope.launch { downloadCatalog(model) }
                }
            }
            else -> {
                // Observation stops before the saved URL, token, id and every other key in the
                // preference store are wiped.
                model.syncJob?.cancel()
                model.prefs.setServerUrl(null)
                model.prefs.setDeviceToken(null)
                model.prefs.setDeviceId(null)
                model.prefs.prefs.edit().clear().apply()
                // Replaces the form with a fresh default state.
                model.formState.value = ServerSetupUiState()
            }
        }
    }
}
