/*
 * Holds one recording of a channel's program between startTime and endTime, with its status,
 * optional output file path and recurrence.
 */
package com.brivetor.streamla.domain.model

/**
 * By default id is 0, status is SCHEDULED, there is no file or recurrence, pre-roll is 2 minutes
 * and post-roll is 5.
 */
data class Recording(
    val id: Long = 0,
    val channelId: String,
    val channelName: String,
    val programTitle: String,
    val startTime: Long,
    val endTime: Long,
    val status: RecordingStatus = RecordingStatus.SCHEDULED,
    val filePath: String? = null,
    val recurring: RecurringType = RecurringType.NONE,
    val seriesId: String? = null,
    val preRollMinutes: Int = 2,
    val postRollMinutes: Int = 5
)
