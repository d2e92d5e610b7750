/*
 * Content-type lists that channel filters test with in. LIVE matches only live channels.
 */
package app.sync

/** The kinds of channel a category search or channel filter looks through, by their content types. */
enum class ContentType(val types: List<String>) {
    LIVE(listOf("LIVE")),

    /** Every kind: live channels, films and series. */
    VARIANT_5(listOf("LIVE", "MOVIE", "SERIES")),
}
