/*
 * Maps a recordings row to and from the domain Recording, storing the status and recurrence enums
 * as their constant names in string columns. Reading falls back to fixed defaults for names it
 * does not know, while writing stores the current name.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.Recording
import com.brivetor.streamla.domain.model.RecordingStatus
import com.brivetor.streamla.domain.model.RecurringType

/**
 * preRollMinutes and postRollMinutes default to 2 and 5 when not supplied; the start and end times
 * pass through unchanged.
 */
@Entity(tableName = "recordings")
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val channelId: String,
    val channelName: String,
    val programTitle: String,
    val startTime: Long,
    val endTime: Long,
    val status: String = "SCHEDULED",
    val filePath: String? = null,
    val recurring: String = "NONE",
    val seriesId: String? = null,
    val preRollMinutes: Int = 2,
    val postRollMinutes: Int = 5
) {
    /**
     * The stored string is compared with each constant's name; with no match, status becomes
     * FAILED and recurring becomes NONE, so a status naming a renamed constant reads back as
     * FAILED.
     */
    fun toDomain() = Recording(
        id = id,
        channelId = channelId,
        channelName = channelName,
        programTitle = programTitle,
        startTime = startTime,
        endTime = endTime,
        status = RecordingStatus.entries.find { it.name == status } ?: RecordingStatus.FAILED,
        filePath = filePath,
        recurring = RecurringType.entries.find { it.name == recurring } ?: RecurringType.NONE,
        seriesId = seriesId,
        preRollMinutes = preRollMinutes,
        postRollMinutes = postRollMinutes
    )

    companion object {
        // Storing by name means renaming a constant changes what is written and stops older rows
        // from matching.
        fun fromDomain(recording: Recording) = RecordingEntity(
            id = recording.id,
            channelId = recording.channelId,
            channelName = recording.channelName,
            programTitle = recording.programTitle,
            startTime = recording.startTime,
            endTime = recording.endTime,
            status = recording.status.name,
            filePath = recording.filePath,
            recurring = recording.recurring.name,
            seriesId = recording.seriesId,
            preRollMinutes = recording.preRollMinutes,
            postRollMinutes = recording.postRollMinutes
        )
    }
}
