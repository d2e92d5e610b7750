/*
 * Maps a fetched value to a string, or returns null if none.
 */
package app.sync

class MappedStringSupplier(
    private val source: suspend () -> Any?,
    private val transform: (Any) -> String?
) {
    suspend operator fun invoke(): String? { return transform(source() ?: return null) }
}
