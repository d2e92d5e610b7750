/*
 * Holds the server setup form as a MutableStateFlow seeded from BackendPreferences; the screen
 * sees it only through the read-only uiState. When a backend is already configured, construction
 * launches one catalog sync and a change observer, and onCleared cancels that observer.
 * refreshPairingCode writes either the new code or an error message into the same form state.
 */
package com.brivetor.streamla.ui.screen.server

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.server.setup.ServerSetupUiState
import com.brivetor.streamla.data.network.StreamLaApi
import com.brivetor.streamla.data.preferences.BackendPreferences
import com.brivetor.streamla.data.repository.RemoteCatalogSync
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ServerSetupViewModel @Inject constructor(
    val api: StreamLaApi,
    val prefs: BackendPreferences,
    val remoteCatalogSync: RemoteCatalogSync,
) : ViewModel() {
    /**
     * The form is seeded once from preferences, and a null saved URL becomes an empty field. Later
     * preference changes do not reach this state.
     */
    val formState = MutableStateFlow(
        ServerSetupUiState(
            serverUrl = prefs.serverUrl.value ?: "",
            configured = prefs.isConfigured(),
        )
    )
    val uiState: StateFlow<ServerSetupUiState> = formState.asStateFlow()

    var syncJob: Job? = null

    init {
        // syncCatalog starts its own untracked coroutine; only the observer is kept in syncJob.
        // syncJob is still null here, so the cancel before the assignment does nothing.
        if (prefs.isConfigured()) {
            syncCatalog()
            syncJob?.cancel()
            syncJob = viewModelScope.launch { remoteCatalogSync.observeChanges() }
        }
    }

    /**
     * viewModelScope is cancelled on clear anyway; this cancel stops the observer before super
     * runs.
     */
    override fun onCleared() {
        syncJob?.cancel()
        super.onCleared()
    }

    /** Asks the server for a new pairing code and shows it; a failure shows its message. */
    fun refreshPairingCode() {
        // copy changes one field only. A success sets pairingCode but leaves any earlier
        // errorMessage in place, and a failure keeps the previous code.
        viewModelScope.launch {
            api.startPairing()
                .onSuccess { code -> formState.value = formState.value.copy(pairingCode = code) }
                .onFailure { e -> formState.value = formState.value.copy(errorMessage = e.message ?: "Could not get a pairing code") }
        }
    }

    fun syncCatalog() {
        // The completion callback is empty, so sync results never reach formState.
        viewModelScope.launch { remoteCatalogSync.syncCatalog {} }
    }
}
