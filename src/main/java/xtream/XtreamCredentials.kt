package xtream

/** An Xtream Codes account: the panel's base URL with its user name and password. */
data class XtreamCredentials(
    val baseUrl: String,
    val username: String,
    val password: String,
)
