package app.server.setup

import app.media.remote.PairingCode

/**
 * Form state of the server setup screen: the server address in the field, whether this device
 * is paired with a server, a connect or catalogue download in progress with its phase and
 * fraction done (0 to 1), the channels the last download brought, the pairing code on show and
 * the last error.
 */
data class ServerSetupUiState(
    val serverUrl: String = "",
    val configured: Boolean = false,
    val isConnecting: Boolean = false,
    val errorMessage: String? = null,
    val isDownloading: Boolean = false,
    val progressPhase: String? = null,
    val progressFraction: Float = 0f,
    val channelCount: Int? = null,
    val pairingCode: PairingCode? = null,
)
