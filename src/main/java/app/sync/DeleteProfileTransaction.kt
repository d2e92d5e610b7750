/*
 * Runs deleteProfileData inside one Room transaction, so its four deletes commit together or, on
 * failure, not at all.
 */
package app.sync

import androidx.room.withTransaction
import com.brivetor.streamla.data.repository.ProfileRepository

internal suspend fun deleteProfileTransaction(
    repository: ProfileRepository,
    profileId: Long,
) {
    repository.database.withTransaction {
        deleteProfileData(repository, profileId)
    }
}
