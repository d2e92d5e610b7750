/*
 * Resolves the active profile id while holding the repository mutex, falling back to activating
 * the first stored profile, then to creating one.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.UserProfileEntity
import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.sync.withLock

internal suspend fun ActiveProfileLookup(repository: ProfileRepository): Long = repository.mutex.withLock {
    repository.userProfileDao.getActiveSync()?.let {
        return@withLock it.id
    }
    repository.userProfileDao.getAllSync().firstOrNull()?.let { existing ->
        repository.userProfileDao.activate(existing.id)
        return@withLock existing.id
    }
    // The Long returned by insert becomes the result when no profile exists.
    repository.userProfileDao.insert(UserProfileEntity(name = "Default", isActive = true))
}
