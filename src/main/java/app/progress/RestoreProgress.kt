/*
 * A callable run repeatedly during a restore, reading the counting stream's byte count each time
 * it is called.
 */
package app.progress

import app.sync.CountingInputStream

/**
 * Reports a restore's progress as the share of the backup file's bytes read so far; with no known
 * size nothing is reported until the restore ends.
 */
class RestoreProgress(
    private val progressCallback: (Float) -> Unit,
    private val totalBytes: Long,
    private val reader: CountingInputStream,
) : () -> Unit {
    override fun invoke() {
        // E.g. 100 of 400 bytes reports 0.25; a count beyond totalBytes still reports 1.
        if (totalBytes > 0) progressCallback((reader.bytesRead.toFloat() / totalBytes).coerceAtMost(1f))
    }
}
