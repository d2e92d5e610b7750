/*
 * Runs single profile-repository operations as suspend functions for the view model, each taking
 * the repository from the passed ProfilesViewModel. Most of them return whatever the repository
 * call returns. refreshGuestProfile and saveProfile instead run a job whose Boolean result decides
 * whether a callback fires. ProfileChooseAction and ProfileRemoveAction launch these functions
 * from viewModelScope.
 */
package app.profiles

import app.sync.deleteProfileTransaction
import app.sync.GuestProfileJob
import app.sync.insertProfile
import app.sync.profileCleanup
import app.sync.ProfilePinJob
import app.sync.setProfilePin
import app.sync.renameProfile
import com.brivetor.streamla.domain.model.AgeRating
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies launched in the `ProfilesViewModel` scope; each runs its repository work on [Dispatchers.IO].
 */
internal suspend fun cleanupProfiles(viewModel: ProfilesViewModel) =
    withContext(Dispatchers.IO) { profileCleanup(viewModel.profileRepository) }
internal suspend fun refreshGuestProfile(viewModel: ProfilesViewModel, onDone: () -> Unit) {
    // onDone runs only when execute() returns true. Because it is called after withContext
    // returns, it runs on the launching coroutine's dispatcher, not on IO.
    if (withContext(Dispatchers.IO) { GuestProfileJob(viewModel.profileRepository).execute() }) onDone()
}
internal suspend fun createProfile(
    viewModel: ProfilesViewModel,
    isKids: Boolean,
    name: String,
) = withContext(Dispatchers.IO) {
    // avatarIndex is drawn at random from 0..5 inclusive, which is six possible values. isKids
    // true gives AgeRating.KIDS, and false gives AgeRating.UNRATED.
    insertProfile(
        viewModel.profileRepository,
        UserProfile(
            name = name,
            avatarIndex = (0..5).random(),
            isKidsProfile = isKids,
            maxAgeRating = if (isKids) AgeRating.KIDS else AgeRating.UNRATED,
        ),
    )
}

internal suspend fun deleteProfile(
    viewModel: ProfilesViewModel,
    profileId: Long,
) = withContext(Dispatchers.IO) { deleteProfileTransaction(viewModel.profileRepository, profileId) }
internal suspend fun renameProfile(
    viewModel: ProfilesViewModel,
    profileId: Long,
    newName: String,
) = withContext(Dispatchers.IO) { viewModel.profileRepository.renameProfile(profileId, newName) }
internal suspend fun updateProfile(
    viewModel: ProfilesViewModel,
    profileId: Long,
    newPinCode: String?,
) = withContext(Dispatchers.IO) { viewModel.profileRepository.setProfilePin(profileId, newPinCode) }
internal suspend fun saveProfile(
    viewModel: ProfilesViewModel,
    profileId: Long,
    onDone: () -> Unit,
) {
    // This follows the same pattern as refreshGuestProfile, with the job built for profileId and a
    // null third argument. onDone fires only on a true result, back on the caller's dispatcher.
    if (withContext(Dispatchers.IO) { ProfilePinJob(viewModel.profileRepository, profileId, null).execute() }) onDone()
}
