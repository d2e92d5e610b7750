/*
 * Returns the stored guest profile id only when it is positive and its profile still exists;
 * otherwise null.
 */
package app.sync

import com.brivetor.streamla.data.repository.ProfileRepository

internal suspend fun GuestProfileLookup(repository: ProfileRepository): Long? {
    val id = (repository.appPreferences.prefs.all["guest_profile_id"] as? Number)?.toLong()?.takeIf { it > 0 }
        ?: return null
    return id.takeIf { repository.userProfileDao.getById(it) != null }
}
