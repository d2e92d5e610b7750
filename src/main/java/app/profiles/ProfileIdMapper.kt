package app.profiles

import com.brivetor.streamla.domain.model.UserProfile

/** Projects a [UserProfile] to its id or to null. kind 0 → id, kind 1 → null. */
internal class ProfileIdMapper(private val kind: Int) : (UserProfile) -> Long? {
    /**
     * Any kind other than 0 yields null, so NullGetter's 1 is only a convention.
     */
    override fun invoke(profile: UserProfile): Long? = when (kind) {
        0 -> profile.id
        else -> null
    }

    companion object {
        /**
         * Shared instances, so callers need not allocate a mapper per use.
         */
        val IdGetter = ProfileIdMapper(0)
        val NullGetter = ProfileIdMapper(1)
    }
}
