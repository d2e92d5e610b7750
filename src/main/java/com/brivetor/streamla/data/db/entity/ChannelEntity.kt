/*
 * Maps rows of the Room `channels` table to and from the domain `Channel`. Each row belongs to a
 * playlist, so deleting a playlist deletes its channels. The two mapping methods copy fields one
 * to one, except the Room row `id`, which never reaches the domain model.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.Channel

/**
 * The composite index also serves queries that filter on `playlistId` alone, because it is the
 * leftmost column.
 */
@Entity(
    tableName = "channels",
    foreignKeys = [ForeignKey(
        entity          = PlaylistEntity::class,
        parentColumns   = ["id"],
        childColumns    = ["playlistId"],
        onDelete        = ForeignKey.CASCADE
    )],
    indices = [
        Index("playlistId", "groupTitle"),
        Index("streamUrl")
    ]
)
/**
 * With `autoGenerate`, an `id` of 0 tells Room to assign a fresh key on insert.
 */
data class ChannelEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val tvgId: String,
    val name: String,
    val logoUrl: String?,
    val groupTitle: String,
    val streamUrl: String,
    val playlistId: Long,
    val channelNumber: Int? = null,
    val contentType: String = "LIVE",
    val epgId: String? = null,
    val qualityTag: String? = null,
    val httpHeaders: String? = null,
    val catchupType: String? = null,
    val catchupDays: Int? = null,
    val catchupSource: String? = null,
    val addedOrder: Long? = null
) {
    /**
     * The domain `id` is filled from `tvgId`, not the row key, so an entity rebuilt through
     * `fromDomain` has `id` 0 and inserts as a new row.
     */
    fun toDomain() = Channel(
        id             = tvgId,
        name           = name,
        logoUrl        = logoUrl,
        groupTitle     = groupTitle,
        streamUrl      = streamUrl,
        playlistId     = playlistId,
        channelNumber  = channelNumber,
        contentType    = contentType,
        epgId          = epgId,
        qualityTag     = qualityTag,
        httpHeaders    = httpHeaders,
        catchupType    = catchupType,
        catchupDays    = catchupDays,
        catchupSource  = catchupSource,
        addedOrder     = addedOrder
    )

    companion object {
        // `addedOrder` defaults to the channel's own value; callers may pass a different order or
        // null.
        fun fromDomain(
            channel: Channel,
            addedOrder: Long? = channel.addedOrder
        ) = ChannelEntity(
            tvgId         = channel.id,
            name          = channel.name,
            logoUrl       = channel.logoUrl,
            groupTitle    = channel.groupTitle,
            streamUrl     = channel.streamUrl,
            playlistId    = channel.playlistId,
            channelNumber = channel.channelNumber,
            contentType   = channel.contentType,
            epgId         = channel.epgId,
            qualityTag    = channel.qualityTag,
            httpHeaders   = channel.httpHeaders,
            catchupType   = channel.catchupType,
            catchupDays   = channel.catchupDays,
            catchupSource = channel.catchupSource,
            addedOrder    = addedOrder
        )
    }
}
