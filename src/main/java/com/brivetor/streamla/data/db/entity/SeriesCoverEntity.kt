package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * Cover URL for a series.
 * Keyed by playlistId + nameKey.
 */
@Entity(
    tableName = "series_covers",
    primaryKeys = ["playlistId", "nameKey"],
    indices = [Index("nameKey"), Index("playlistId")]
)
/**
 * The composite key means each playlist holds at most one cover per nameKey, so writing the same
 * pair again targets the existing row.
 */
data class SeriesCoverEntity(
    val playlistId: Long,
    val nameKey: String,
    val coverUrl: String
)
