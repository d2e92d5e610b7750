package com.brivetor.streamla.domain.model

/**
 * IPTV channel — the core content unit.
 */
data class Channel(
    override val id: String,
    override val name: String,
    override val logoUrl: String?,
    override val groupTitle: String,
    val streamUrl: String,
    val playlistId: Long,
    override val channelNumber: Int? = null,
    override val contentType: String = "LIVE",
    /** EPG channel id of this channel. */
    val epgId: String? = null,
    /**
     * Quality label extracted from the channel name (e.g., "FHD", "HD"). Null when absent.
     */
    val qualityTag: String? = null,
    /**
     * Per-channel HTTP headers, stored as newline-separated "Key: Value" pairs.
     * Null when no custom headers are set.
     */
    val httpHeaders: String? = null,
    /**
     * Catchup/timeshift mode. Null when catchup is not supported by this channel.
     */
    val catchupType: String? = null,
    /**
     * Maximum number of days of catchup available.
     */
    val catchupDays: Int? = null,
    /**
     * Catchup source of this channel.
     */
    val catchupSource: String? = null,
    /**
     * Source-provided ordinal for "Latest added" ordering.
     */
    override val addedOrder: Long? = null
) : CatalogItem {

    /**
     * Channel name with the [QUALITY_PATTERN] quality label stripped out
     * (e.g. "ESPN HD FHD" → "ESPN").
     */
    val baseName: String get() = QUALITY_PATTERN.replace(name, "").trim()

    /** True when this channel explicitly advertises catchup capability. */
    val hasCatchup: Boolean get() = isLive && catchupType != null && catchupWindowDays > 0

    /** Parsed custom headers for this channel (empty when none). */
    val headerMap: Map<String, String> get() = parseHeaders(httpHeaders)

    /**
     * The content type must match exactly, so "live" in lowercase is neither live nor series.
     */
    val isLive: Boolean get() = contentType == "LIVE"
    val isSeries: Boolean get() = contentType == "SERIES"

    /** Effective catchup window in days; 5 when the number of days is unknown. */
    val catchupWindowDays: Int get() = catchupDays ?: 5

    companion object {
        /**
         * The word boundaries keep tags inside words from matching, e.g. "SD" in "MSDN", while
         * IGNORE_CASE lets "hd" match too.
         */
        private val QUALITY_PATTERN = Regex(
            """\s*\b(4K|UHD|2160p?|FHD|1080p?|HD|720p?|SD|480p?|360p?|HEVC|H\.?265)\b\s*""",
            RegexOption.IGNORE_CASE
        )

        /** Extract quality tag from name: "Channel [FHD] (Backup)" → "FHD", "Channel HD" → "HD". */
        fun extractQualityTag(name: String): String? =
            QUALITY_PATTERN.find(name)?.groupValues?.get(1)?.uppercase()

        /** Parse stored "Key: Value" lines into a map of custom HTTP headers. */
        fun parseHeaders(stored: String?): Map<String, String> {
            // Null, empty and whitespace-only input all give an empty map, so callers never need
            // to check for null.
            if (stored.isNullOrBlank()) return emptyMap()
            return stored.lines().mapNotNull { line ->
                val colon = line.indexOf(':')
                // A colon at index 0 would leave an empty key, and a line with no colon is not a
                // header, so both lines are skipped.
                if (colon <= 0) return@mapNotNull null
                val k = line.substring(0, colon).trim()
                val v = line.substring(colon + 1).trim()
                // Duplicate keys are kept by toMap as the last one seen, so a later line overrides
                // an earlier one.
                if (k.isNotEmpty() && v.isNotEmpty()) k to v else null
            }.toMap()
        }

        /** Convert headers to a stored string (null when empty). */
        fun encodeHeaders(headers: Map<String, String>): String? {
            // Headers that are all blank also give null through takeIf, so an empty stored string
            // is never written.
            if (headers.isEmpty()) return null
            return headers.entries
                .filter { it.key.isNotBlank() && it.value.isNotBlank() }
                .joinToString("\n") { "${it.key}: ${it.value}" }
                .takeIf { it.isNotBlank() }
        }
    }
}
