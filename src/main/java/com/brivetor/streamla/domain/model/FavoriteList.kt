/*
 * Holds a profile's named, tagged channel list.
 */
package com.brivetor.streamla.domain.model

/**
 * Domain model for a user-created custom favorites list.
 */
data class FavoriteList(
    val id: Long = 0,
    val profileId: Long,
    val name: String,
    val iconName: String = "star",
    val channelIds: List<String> = emptyList(),
    val sortOrder: Int = 0,
    val tags: List<String> = emptyList(),
) {
    /**
     * Case-insensitive: tag "news" matches stored "News".
     */
    fun hasTag(tag: String): Boolean = tags.any { it.equals(tag, ignoreCase = true) }

    /**
     * True if any stored tag equals any filter ignoring case; either list empty gives false.
     */
    fun hasAnyTag(tagList: List<String>): Boolean =
        tags.any { tag -> tagList.any { filter -> filter.equals(tag, ignoreCase = true) } }
}
