package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.AgeRating
import com.brivetor.streamla.domain.model.UserProfile

@Entity(tableName = "user_profiles")
data class UserProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val avatarIndex: Int = 0,
    val isKidsProfile: Boolean = false,
    val pinCode: String? = null,
    val maxAgeRating: String = AgeRating.UNRATED.name,
    val isActive: Boolean = false
) {
    /**
     * A stored name that matches no AgeRating entry, for example one left by a renamed constant,
     * becomes UNRATED instead of throwing.
     */
    fun toDomain(): UserProfile = UserProfile(
        id = id,
        name = name,
        avatarIndex = avatarIndex,
        isKidsProfile = isKidsProfile,
        pinCode = pinCode,
        maxAgeRating = AgeRating.entries.find { it.name == maxAgeRating } ?: AgeRating.UNRATED,
        isActive = isActive
    )

    companion object {
        // Writing the constant's name means renaming an AgeRating entry changes how existing rows
        // read back.
        fun fromDomain(profile: UserProfile): UserProfileEntity = UserProfileEntity(
            id = profile.id,
            name = profile.name,
            avatarIndex = profile.avatarIndex,
            isKidsProfile = profile.isKidsProfile,
            pinCode = profile.pinCode,
            maxAgeRating = profile.maxAgeRating.name,
            isActive = profile.isActive
        )
    }
}
