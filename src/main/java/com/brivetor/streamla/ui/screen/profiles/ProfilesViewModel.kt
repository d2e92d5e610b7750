/*
 * Lists the user profiles as a StateFlow sorted by name and passes PIN checks, PIN changes and
 * renames to helper actions. Each action runs in a coroutine in viewModelScope, so it is cancelled
 * when the view model is cleared. The constructor starts ActiveProfileLookup once, in the same
 * scope.
 */
package com.brivetor.streamla.ui.screen.profiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.StreamlaPreferences
import app.profiles.CreateProfileAction
import app.profiles.RenameProfileAction
import app.profiles.updateProfile
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfilesViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val appPreferences: StreamlaPreferences,
) : ViewModel() {
    /**
     * Entities are mapped to domain objects and then sorted by name. stateIn starts with an empty
     * list and keeps the DAO query alive for 5 seconds after the last collector leaves, so a quick
     * configuration change does not restart it.
     */
    val profiles = profileRepository.userProfileDao.getAll()
        .map { entities -> entities.map { it.toDomain() } }
        .map { profiles -> profiles.sortedBy { it.name } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        viewModelScope.launch { ActiveProfileLookup(profileRepository) }
    }

    /** Checks an entered PIN off the main thread and hands the verdict to onResult. */
    fun verifyPin(profileId: Long, pin: String, onResult: (Boolean) -> Unit) {
        // The action's result arrives untyped and is cast to Boolean before it reaches onResult.
        viewModelScope.launch { CreateProfileAction({ onResult(it as Boolean) }, this@ProfilesViewModel, profileId, pin).run() }
    }

    /** Sets a profile's PIN; null removes it. */
    fun setPin(profileId: Long, pin: String?) {
        viewModelScope.launch { updateProfile(this@ProfilesViewModel, profileId, pin) }
    }

    fun renameProfile(profileId: Long, name: String) {
        // The callback is empty, so the caller gets no completion signal.
        viewModelScope.launch { RenameProfileAction({}, this@ProfilesViewModel, profileId, name).run() }
    }
}
