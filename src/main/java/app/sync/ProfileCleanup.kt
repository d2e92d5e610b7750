/*
 * Holds the repository mutex while it reads, deletes and activates, so other holders of that lock
 * wait.
 */
package app.sync

import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.sync.withLock

// Removes duplicate unprotected "Default" profiles, keeping one, and makes sure a profile is active.
internal suspend fun profileCleanup(
    repository: ProfileRepository,
) {
    repository.mutex.withLock {
        val all = repository.userProfileDao.getAllSync()
        if (all.size <= 1) return

        val defaultLike = all.filter { it.name == "Default" && it.pinCode == null }
        // These early returns also skip the active-profile check below.
        if (defaultLike.size <= 1) return

        // A non-default keeper means every default-like entry goes; e.g. [A, Default, Default]
        // keeps A and deletes both.
        val keep = all.firstOrNull { !(it.name == "Default" && it.pinCode == null) }
            ?: defaultLike.last()

        for (p in defaultLike) {
            if (p.id != keep.id) {
                repository.userProfileDao.delete(p.id)
            }
        }

        val active = repository.userProfileDao.getActiveSync()
        if (active == null) {
            repository.userProfileDao.activate(keep.id)
        }
    }
}
