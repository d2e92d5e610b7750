/*
 * Turns each byte count into a RefreshProgress update in the DOWNLOADING state, paired with the
 * fixed total given at construction.
 */
package app.sync

class DownloadProgressListener(
    private val kind: Int,
    private val total: Long,
    private val callback: (RefreshProgress) -> Unit
) : (Long) -> Unit {
    override fun invoke(bytesRead: Long) {
        when (kind) {
            0 -> callback(RefreshProgress(ImportState.DOWNLOADING, bytesRead, total))
            else -> callback(RefreshProgress(ImportState.DOWNLOADING, bytesRead, total))
        }
    }
}
