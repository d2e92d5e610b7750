package com.brivetor.streamla.data.repository

import app.prefs.StreamlaPreferences
import app.sync.ActiveProfileLookup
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
    val database: AppDatabase,
    val appPreferences: StreamlaPreferences,
    val userProfileDao: UserProfileDao,
    val favoriteListDao: FavoriteListDao,
    val watchHistoryDao: WatchHistoryDao,
    val seriesProgressDao: SeriesProgressDao,
) {

    // Id of the active profile, falling back to ActiveProfileLookup when none is marked active.
    val activeProfileId = userProfileDao.getActive()
        .map { profile -> profile?.id ?: ActiveProfileLookup(this) }
        .distinctUntilChanged()

    /**
     * Declared for serialising profile changes; none of the methods here take it.
     */
    val mutex = Mutex()

    // Profile selected in the UI, ahead of the database catching up.
    val activeProfileState = MutableStateFlow<Long?>(null)

    // Id of the selected profile if any, else of the one stored as active.
    val currentProfile = combine(
        userProfileDao.getActive(),
        activeProfileState,
    ) { stored, selected -> selected ?: stored?.id }.distinctUntilChanged()

    /**
     * Takes a single snapshot of the active profile, or null if none is marked active, instead of
     * keeping a subscription open.
     */
    suspend fun loadActiveProfile() = withContext(Dispatchers.IO) {
        userProfileDao.getActive().first()
    }
}
