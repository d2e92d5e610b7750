/*
 * Deletes a profile's favorite lists, watch history and series progress, then the profile row;
 * deleteProfileTransaction runs it inside a transaction.
 */
package app.sync

import com.brivetor.streamla.data.repository.ProfileRepository

internal suspend fun deleteProfileData(
    repository: ProfileRepository,
    profileId: Long,
) {
    repository.favoriteListDao.deleteForProfile(profileId)
    repository.watchHistoryDao.clearForProfile(profileId)
    repository.seriesProgressDao.deleteForProfile(profileId)
    repository.userProfileDao.delete(profileId)
}
