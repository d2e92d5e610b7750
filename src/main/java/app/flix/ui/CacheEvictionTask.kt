/*
 * Waits 300 ms, then moves values out of the ValueCache's entries into a copy of its published
 * map, trims that copy to 600 entries, passes each evicted key to the optional loader and
 * publishes the copy.
 */
package app.flix.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CacheEvictionTask(
    val state: ValueCache,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        delay(300)
        state.started.set(false)

        val cache = state.entries
        if (cache.isNotEmpty()) {
            val removed = hashMapOf<String, Any?>()
            cache.entries.forEach { (k, v) ->
                if (cache.remove(k, v)) {
                    removed[k] = v
                }
            }
            if (removed.isNotEmpty()) {
                val staticTrusted = state.state
                val updated = LinkedHashMap(staticTrusted.value)
                // Removing before re-adding moves an existing key to the end of insertion order,
                // so {a,b,c} with b drained becomes {a,c,b} and b counts as newest.
                removed.forEach { (k, v) ->
                    updated.remove(k)
                    updated[k] = v
                }
                // Keep at most 600 entries, dropping the oldest ones first
                val overflow = updated.size - 600
                if (overflow > 0) {
                    val evicted = updated.keys.take(overflow)
                    for (key in evicted) {
                        updated.remove(key)
                    }
                    // Evicted keys reach the loader after leaving the copy but before the copy is
                    // published below.
                    evicted.forEach {
                        state.loader?.invoke(it)
                    }
                }
                staticTrusted.value = updated
            }
        }
    }
}
