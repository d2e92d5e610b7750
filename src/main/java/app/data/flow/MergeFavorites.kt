/*
 * Merges two channel lists, favourites first, and drops from the second list any channel whose id
 * is already in the first.
 */
package app.data.flow

import com.brivetor.streamla.domain.model.Channel
import kotlin.coroutines.Continuation

/**
 * The live home's channels with no category chosen (kind 10): the favourite channels, then the
 * channels watched lately that are not among them.
 */
class MergeFavorites(private val kind: Int, completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(favourites: Any?, watched: Any?): Any? {
        val channels = favourites as List<Channel>
        // The hash set makes each id check constant time. Both parts keep their own order, and
        // duplicates inside the favourites list are kept.
        val ids = channels.mapTo(HashSet()) { it.id }
        return channels + (watched as List<Channel>).filter { it.id !in ids }
    }
}
