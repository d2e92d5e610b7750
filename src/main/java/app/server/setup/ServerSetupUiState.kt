package app.server.setup

/**
 * Form state of the server setup screen: the server address in the field and whether this
 * device is already paired with a server.
 */
data class ServerSetupUiState(
    val serverUrl: String = "",
    val configured: Boolean = false,
)
