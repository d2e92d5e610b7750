package com.brivetor.streamla.data.repository

import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.dao.EpgDao

// TEMPORARY stand-in (playlists helper's own build only) until the guide helper lands EpgRepository/EpgSync.
class EpgRepository(val epgDao: EpgDao, val appPreferences: StreamlaPreferences) {
    fun getGuideUrl(): String? = appPreferences.epgUrl.value as String?
}

class EpgSync {
    var syncs = 0
    fun startManualSync(): Boolean { syncs++; return true }
}
