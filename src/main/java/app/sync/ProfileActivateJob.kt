/*
 * Activates a profile by calling deactivateAll first and then activate for profileId.
 */
package app.sync

import com.brivetor.streamla.data.repository.ProfileRepository

class ProfileActivateJob(
    private val repository: ProfileRepository,
    private val profileId: Long
) {
    suspend fun execute() {
        repository.userProfileDao.deactivateAll()
        repository.userProfileDao.activate(profileId)
    }
}
