/*
 * Each scope carries the type strings it covers: one for LIVE, two for FLIX.
 */
package search

/** What a channel search looks through: live channels, or the movie and series titles. */
enum class SearchScope(val types: List<String>) {
    LIVE(listOf("LIVE")),
    FLIX(listOf("MOVIE", "SERIES")),
}
