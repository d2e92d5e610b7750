/*
 * Finds or creates a guest profile, then activates it through ProfilePinJob with a null PIN and
 * returns whether that activation was accepted.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.UserProfileEntity
import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestProfileJob(private val repository: ProfileRepository) {
    suspend fun execute(): Boolean {
        val guestId = withContext(Dispatchers.IO) { 
            GuestProfileLookup(repository)
        } ?: run {
            val entity = UserProfileEntity(name = "Guest")
            val insertedId = repository.userProfileDao.insert(entity)
            repository.appPreferences.prefs.edit().putLong("guest_profile_id", insertedId).apply()
            insertedId
        }
        return withContext(Dispatchers.IO) { 
            ProfilePinJob(repository, guestId, null).execute()
        }
    }
}
