/*
 * Holds one viewer profile's settings, with an optional PIN and an age-rating ceiling that
 * defaults to UNRATED.
 */
package com.brivetor.streamla.domain.model

data class UserProfile(
    val id: Long = 0,
    val name: String,
    val avatarIndex: Int = 0,
    val isKidsProfile: Boolean = false,
    val pinCode: String? = null,
    val maxAgeRating: AgeRating = AgeRating.UNRATED,
    val isActive: Boolean = false,
)
