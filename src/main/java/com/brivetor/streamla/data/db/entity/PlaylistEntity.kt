/*
 * Converts between a playlists row and the domain Playlist, copying every field one-to-one except
 * the password column.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.Playlist

/**
 * When lastUpdated is omitted it takes the clock time at construction; sourceType is a plain
 * string that defaults to "FILE".
 */
@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val filePath: String,
    val channelCount: Int = 0,
    val lastUpdated: Long = System.currentTimeMillis(),
    val sourceType: String = "FILE",
    val sourceUrl: String? = null,
    val username: String? = null,
    val password: String? = null,
    val epgUrl: String? = null
) {
    /**
     * The password is not passed to Playlist, so the domain object never holds the stored value.
     */
    fun toDomain() = Playlist(
        id = id,
        name = name,
        filePath = filePath,
        channelCount = channelCount,
        lastUpdated = lastUpdated,
        sourceType = sourceType,
        sourceUrl = sourceUrl,
        username = username,
        epgUrl = epgUrl
    )

    companion object {
        // The password is not set here, so the built entity holds null for it; an id of 0 from a
        // new Playlist lets Room generate the key.
        fun fromDomain(playlist: Playlist) = PlaylistEntity(
            id = playlist.id,
            name = playlist.name,
            filePath = playlist.filePath,
            channelCount = playlist.channelCount,
            lastUpdated = playlist.lastUpdated,
            sourceType = playlist.sourceType,
            sourceUrl = playlist.sourceUrl,
            username = playlist.username,
            epgUrl = playlist.epgUrl
        )
    }
}
