package app.sync

import com.brivetor.streamla.data.repository.EpgRepository
import kotlinx.coroutines.sync.withLock

private const val KEY_EPG_APPLIED_OFFSET_MINUTES = "epg_applied_offset_minutes"

/**
 * Shifts every cached EPG row by the *delta* between the configured offset and
 * the previously applied one, while holding [EpgRepository.mutex].
 */
internal class EpgOffsetUpdater(private val repository: EpgRepository) {

    /**
     * No-ops when the shift is unchanged; then it does not touch the database.
     */
    suspend fun update() {
        repository.importMutex.withLock {
            val prefs = repository.appPreferences
            val newOffset = prefs.epgOffsetMinutes.value as Int
            val appliedOffset = prefs.prefs.getInt(KEY_EPG_APPLIED_OFFSET_MINUTES, 0)
            // The long literal makes the multiplication 64-bit; moving from 0 to 90 minutes gives
            // 5,400,000 ms.
            val deltaMillis = (newOffset - appliedOffset) * 60_000L
            // Returning inside withLock still releases the mutex, and no version bump happens.
            if (deltaMillis == 0L) return

            try {
                repository.epgDao.shiftAll(deltaMillis)
                // Persist only after the shift succeeded: if it threw, the
                // applied offset stays unchanged and a later retry re-applies the
                // full delta.
                prefs.prefs.edit().putInt(KEY_EPG_APPLIED_OFFSET_MINUTES, newOffset).commit()
            } finally {
                // Runs even when the shift throws, so readers reload the guide after any attempted
                // change.
                repository.guideVersion.bumpVersion()
            }
        }
    }
}
