package app.profiles

import app.sync.renameProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The call runs on Dispatchers.IO, and its result is handed to onResult however it comes back, as
 * an untyped value.
 */
internal class RenameProfileAction(
    private val onResult: (Any?) -> Unit,
    private val viewModel: ProfilesViewModel,
    private val profileId: Long,
    private val newName: String,
) {
    suspend fun run() {
        val profileRepository = viewModel.profileRepository
        // The repository is read from the view model before the context switch, so the block only
        // captures that value.
        onResult(withContext(Dispatchers.IO) { profileRepository.renameProfile(profileId, newName) })
    }
}
