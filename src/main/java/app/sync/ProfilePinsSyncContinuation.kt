package app.sync

import app.security.hashPin
import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.sync.withLock

/** Hashes every stored PIN that does not yet carry the "sha256$" prefix, holding the repository mutex. */
suspend fun ProfileRepository.syncProfilePins() = mutex.withLock {
    // Holding the mutex for the whole loop keeps a concurrent pass from hashing an already hashed
    // PIN twice.
    val profiles = userProfileDao.getAllSync()
    profiles.forEach { profile ->
        val pin = profile.pinCode
        // The prefix check makes the pass idempotent: rerunning it leaves hashed PINs untouched.
        if (pin != null && !pin.startsWith("sha256\$")) {
            userProfileDao.setPin(profile.id, pin.hashPin())
        }
    }
}
