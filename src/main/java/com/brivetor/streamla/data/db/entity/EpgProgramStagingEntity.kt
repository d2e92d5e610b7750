/*
 * Row for the programs_staging table, with the same columns as the programs row. Here it only
 * converts from the domain model, with no mapping back to EpgProgram.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.EpgProgram

/**
 * Staging table for EPG programs. id is assigned on insert (autoGenerate).
 */
@Entity(tableName = "programs_staging")
data class EpgProgramStagingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val channelId: String,
    val title: String,
    val description: String?,
    val startTime: Long,
    val endTime: Long,
    val category: String? = null,
) {
    companion object {
        /**
         * Fields copy one-to-one, as in EpgProgramEntity.fromDomain, so a staged row and a
         * programs row built from one program differ only in id.
         */
        fun fromDomain(program: EpgProgram): EpgProgramStagingEntity = EpgProgramStagingEntity(
            channelId = program.channelId,
            title = program.title,
            description = program.description,
            startTime = program.startTime,
            endTime = program.endTime,
            category = program.category,
        )
    }
}
