/*
 * Maps a favorite_lists row to and from the domain FavoriteList, storing the channel ID list and
 * the tag list as single comma-joined strings.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.FavoriteList

@Entity(tableName = "favorite_lists")
data class FavoriteListEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val name: String,
    val iconName: String = "star",
    val channelIds: String = "",  // Comma-separated channel IDs
    val sortOrder: Int = 0,
    val tags: String = ""  // Comma-separated tags
) {
    /**
     * A blank column gives an empty list rather than a list holding one empty string; otherwise it
     * splits on commas, so "a,b" becomes ["a", "b"].
     */
    fun toDomain() = FavoriteList(
        id = id,
        profileId = profileId,
        name = name,
        iconName = iconName,
        channelIds = if (channelIds.isBlank()) emptyList() else channelIds.split(","),
        sortOrder = sortOrder,
        tags = if (tags.isBlank()) emptyList() else tags.split(",")
    )

    companion object {
        fun fromDomain(list: FavoriteList) = FavoriteListEntity(
            id = list.id,
            profileId = list.profileId,
            name = list.name,
            iconName = list.iconName,
            channelIds = list.channelIds.joinToString(","),
            sortOrder = list.sortOrder,
            tags = list.tags.joinToString(",")
        )
    }
}
