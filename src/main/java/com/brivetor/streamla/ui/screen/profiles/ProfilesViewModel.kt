package com.brivetor.streamla.ui.screen.profiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.StreamlaPreferences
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
     * Profiles are sorted by name here, after mapping, so the order does not depend on how the DAO
     * returns rows.
     */
    val profiles = profileRepository.userProfileDao.getAll()
        .map { entities -> entities.map { it.toDomain() } }
        .map { profiles -> profiles.sortedBy { it.name } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        // Runs once per ViewModel instance; the list above may show empty until the defaults are
        // written.
        viewModelScope.launch { ActiveProfileLookup(profileRepository) }
    }
}
