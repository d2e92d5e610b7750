/*
 * Checks an entered PIN against the stored PIN hash of one profile, with both fixed at
 * construction.
 */
package app.sync

import com.brivetor.streamla.data.repository.ProfileRepository
import util.DelayUtils

class VerifyProfilePin(
    private val profileRepository: ProfileRepository,
    private val profileId: Long,
    private val enteredPin: String
) {
    suspend fun verify(): Boolean {
        // A missing profile and a profile with no PIN both return false before any comparison is
        // made.
        val profile = profileRepository.userProfileDao.getById(profileId) ?: return false
        val storedHash = profile.pinCode ?: return false
        return DelayUtils.verifyPin(enteredPin, storedHash)
    }
}
