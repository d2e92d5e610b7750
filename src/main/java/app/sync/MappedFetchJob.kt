/*
 * Transforms the fetched string; a null result skips transform and returns null.
 */
package app.sync

class MappedFetchJob(
    private val first: suspend () -> String?,
    private val transform: (String) -> String,
) {

    suspend fun fetch(): String? {
        return first()?.let { transform(it) }
    }

}
