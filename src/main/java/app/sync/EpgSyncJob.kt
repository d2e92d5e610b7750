/*
 * Hands one sync run straight to the shared EpgSync's runSync.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgSync

class EpgSyncJob(
    private val sync: EpgSync,
) {

    suspend fun run() {
        sync.runSync()
    }

}
