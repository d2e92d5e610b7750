/*
 * Runs VerifyProfilePin.verify for one profile id and name on Dispatchers.IO, then hands whatever
 * it returns to onResult as an untyped value.
 */
package app.profiles

import app.sync.VerifyProfilePin
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateProfileAction(
    private val onResult: (Any?) -> Unit,
    private val viewModel: ProfilesViewModel,
    private val profileId: Long,
    private val newName: String,
) {
    suspend fun run() {
        val profileRepository = viewModel.profileRepository
        // onResult runs only after withContext returns, so it is called back on the caller's
        // dispatcher and not on IO.
        onResult(withContext(Dispatchers.IO) { VerifyProfilePin(profileRepository, profileId, newName).verify() })
    }
}
