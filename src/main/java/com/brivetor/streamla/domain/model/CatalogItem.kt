package com.brivetor.streamla.domain.model

interface CatalogItem {
    val contentType: String?

    val channelNumber: Int?

    val addedOrder: Long?

    val groupTitle: String

    val id: String

    val logoUrl: String?

    val name: String

    /**
     * Comparison is exact and case-sensitive; "movie" or a null content type gives false.
     */
    val isMovie: Boolean get() = contentType == "MOVIE"
}
