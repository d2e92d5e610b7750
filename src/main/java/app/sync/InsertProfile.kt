/*
 * Converts a domain UserProfile to its entity form and inserts it, returning whatever the DAO's
 * insert returns.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.UserProfileEntity
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.domain.model.UserProfile

internal suspend fun insertProfile(
    repository: ProfileRepository,
    profile: UserProfile,
) = repository.userProfileDao.insert(UserProfileEntity.fromDomain(profile))
