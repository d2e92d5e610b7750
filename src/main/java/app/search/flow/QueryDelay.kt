/*
 * Maps a query to a delay: "a" gives 0 ms, "ab" gives 250 ms.
 */
package app.search.flow

object QueryDelay : (String) -> Long {
    override fun invoke(query: String): Long {
        return if (query.length < 2) 0L else 250L
    }
}
