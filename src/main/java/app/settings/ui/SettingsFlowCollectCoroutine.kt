/*
 * Copies each epgSync progress update into the view model's restart progress, message, running and
 * error states; collect returns only when the flow completes.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.collectSettingsFlow() {
    epgSync.progressFlow.collect { state ->
        restartProgress.floatValue = state.progress
        restartMessage.value = state.message
        isRestartRunning.value = state.isRunning
        restartError.value = state.error
    }
}
