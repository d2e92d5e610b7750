package app.media.remote

/** One streaming service a title can be watched on; [type] is "sub", "rent", "buy" or "free". */
data class Provider(
    val name: String,
    val type: String,
    val logoUrl: String?,
    val url: String?,
)
