/*
 * Under the repository mutex, checks a PIN against a stored profile and, if accepted, activates it
 * in one transaction and publishes it.
 */
package app.sync

import androidx.room.withTransaction
import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.sync.withLock

class ProfilePinJob(
    private val repository: ProfileRepository,
    private val profileId: Long,
    private val pinCode: String?
) {
    suspend fun execute(): Boolean {
        return repository.mutex.withLock {
            val profile = repository.userProfileDao.getById(profileId)
            val profilePin = profile?.pinCode
            
            // Example: a stored PIN 1234 accepts only 1234, a null stored PIN accepts any input,
            // and a missing profile is rejected.
            val accepted = profile != null && (profilePin == null || pinCode == profilePin)
            
            if (accepted) {
                repository.database.withTransaction {
                    ProfileActivateJob(repository, profileId).execute()
                }
                // Emits the id only for a PIN-protected profile, otherwise null.
                repository.activeProfileState.tryEmit(if (profilePin != null) profileId else null)
            }
            
            accepted
        }
    }
}
