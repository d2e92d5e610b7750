/*
 * Describes a playlist source; sourceType, default "FILE", decides which of the URL or Xtream
 * flags is true.
 */
package com.brivetor.streamla.domain.model

/**
 * Domain model for an IPTV playlist.
 */
data class Playlist(
    val id: Long = 0,
    val name: String,
    val filePath: String,
    val channelCount: Int = 0,
    val lastUpdated: Long = System.currentTimeMillis(),
    val sourceType: String = "FILE",
    val sourceUrl: String? = null,
    val username: String? = null,
    val epgUrl: String? = null
) {
    /**
     * Exact, case-sensitive match, so "url" gives false.
     */
    val isUrl: Boolean get() = sourceType == "URL"
    val isXtream: Boolean get() = sourceType == "XTREAM"
}
