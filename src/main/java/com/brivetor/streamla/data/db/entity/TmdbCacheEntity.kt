package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Persisted TMDB response cache, keyed by cacheKey, with the time it was cached and its
 * time-to-live.
 */
@Entity(tableName = "tmdb_cache")
data class TmdbCacheEntity(
    @PrimaryKey val cacheKey: String,
    val jsonData: String,
    val cachedAt: Long,
    val ttlMillis: Long
)
