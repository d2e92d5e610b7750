/*
 * Room row for one programme-guide entry in the programs table. It converts to and from the domain
 * EpgProgram, copying every field except the generated id.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.EpgProgram

@Entity(tableName = "programs")
data class EpgProgramEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val channelId: String,
    val title: String,
    val description: String?,
    val startTime: Long,
    val endTime: Long,
    val category: String? = null,
) {
    /**
     * The row id is dropped, so two rows with identical fields map to equal domain objects.
     */
    fun toDomain(): EpgProgram = EpgProgram(
        channelId = channelId,
        title = title,
        description = description,
        startTime = startTime,
        endTime = endTime,
        category = category,
    )

    companion object {
        // The id keeps its default of 0, which autoGenerate treats as unset. Each insert of a
        // converted program therefore gets a new key, even for the same program.
        fun fromDomain(program: EpgProgram): EpgProgramEntity = EpgProgramEntity(
            channelId = program.channelId,
            title = program.title,
            description = program.description,
            startTime = program.startTime,
            endTime = program.endTime,
            category = program.category,
        )
    }
}
