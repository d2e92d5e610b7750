package com.brivetor.streamla.domain.model

/**
 * Represents a content category (e.g., "Sports HD", "Movies").
 */
data class Category(
    val name: String,
    val channelCount: Int = 0
)
