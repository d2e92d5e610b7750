/*
 * Functions a lazy list takes for the key and content type of each profile item.
 */
package app.profiles.keys

import com.brivetor.streamla.domain.model.UserProfile

/** Keys and content types of the profile list's cards: a profile's id, never one of the fixed string keys. */
object ProfileItemLambdas {
    /**
     * The cast fails for anything but a UserProfile.
     */
    fun key(item: Any?): Any = (item as UserProfile).id

    fun contentType(item: Any?): Any = "profile"
}
