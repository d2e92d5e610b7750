package app.sync

import com.brivetor.streamla.data.repository.ProfileRepository

/** Renames a profile; a blank name falls back to "Profile". */
suspend fun ProfileRepository.renameProfile(profileId: Long, newName: String) {
    // Trimming first means a whitespace-only name also falls back, and kept names lose surrounding
    // spaces.
    userProfileDao.rename(profileId, newName.trim().ifBlank { "Profile" })
}
