package com.brivetor.streamla.domain.model

/**
 * Newest first: CatalogItemKt's comparator (highest added order, then highest channel number),
 * under the name Kotlin callers import.
 */
val newestFirst: Comparator<CatalogItem>
    get() = CatalogItemKt.getNewestFirst()
