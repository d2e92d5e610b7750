package com.brivetor.streamla.data.repository

import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.dao.FavoriteListDao
import com.brivetor.streamla.data.db.dao.SeriesProgressDao
import com.brivetor.streamla.data.db.dao.UserProfileDao
import com.brivetor.streamla.data.db.dao.WatchHistoryDao
import com.brivetor.streamla.data.db.entity.UserProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileRepository @Inject constructor(
    private val db: AppDatabase,
    private val appPreferences: StreamlaPreferences,
    private val profileDao: UserProfileDao,
    private val favoriteListDao: FavoriteListDao,
    private val watchHistoryDao: WatchHistoryDao,
    private val seriesProgressDao: SeriesProgressDao,
) {

    // Id of the active profile, falling back to the stored preference.
    val activeProfileId = profileDao.getActive()
        .map { it.firstOrNull() }
        .map { profile -> profile?.id ?: appPreferences.activeProfileId }
        .distinctUntilChanged()

    /**
     * Declared for serialising profile changes; none of the methods here take it.
     */
    private val profileMutex = Mutex()

    // Profile selected in the UI, ahead of the database catching up.
    private val _activeProfile = MutableStateFlow<UserProfileEntity?>(null)

    // The selected profile if any, else the one stored as active.
    val currentProfile = combine(
        profileDao.getActive().map { it.firstOrNull() },
        _activeProfile,
    ) { stored, selected -> selected ?: stored }.distinctUntilChanged()

    /**
     * Takes a single snapshot of the active profile, or null if none is marked active, instead of
     * keeping a subscription open.
     */
    suspend fun loadActiveProfile() = withContext(Dispatchers.IO) {
        profileDao.getActive().first().firstOrNull()
    }
}
