package app.sync

import app.security.hashPin
import com.brivetor.streamla.data.repository.ProfileRepository

/**
 * Stores the hashed PIN of a profile, or clears it for a null or blank PIN. When a PIN is
 * set on the active profile, that profile's id is pushed to the active profile state.
 */
suspend fun ProfileRepository.setProfilePin(profileId: Long, pin: String?) {
    // A blank PIN is treated as null, so it clears the PIN instead of hashing an empty string.
    val clean = pin?.takeIf { it.isNotBlank() }
    userProfileDao.setPin(profileId, clean?.hashPin())
    // Clearing a PIN never touches the active profile state, even for the active profile.
    if (clean != null) {
        val active = userProfileDao.getActiveSync()
        if (active?.id == profileId) activeProfileState.value = profileId
    }
}
