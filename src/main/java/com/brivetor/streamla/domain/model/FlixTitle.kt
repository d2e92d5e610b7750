package com.brivetor.streamla.domain.model

/**
 * Domain model for a content item (movie or TV series).
 */
data class FlixTitle(
    override val id: String,
    override val name: String,
    override val logoUrl: String?,
    override val groupTitle: String,
    override val channelNumber: Int?,
    override val contentType: String,
    override val addedOrder: Long? = null,
) : CatalogItem
