package com.brivetor.streamla.domain.model

/**
 * An EPG (Electronic Program Guide) program entry.
 */
data class EpgProgram(
    val channelId: String,
    val title: String,
    val description: String?,
    val startTime: Long,
    val endTime: Long,
    val category: String? = null
) {
    /** Return a copy with start/end shifted by [offsetMs]. */
    fun shiftedBy(offsetMs: Long): EpgProgram =
        if (offsetMs == 0L) this
        else copy(startTime = startTime + offsetMs, endTime = endTime + offsetMs)
}
