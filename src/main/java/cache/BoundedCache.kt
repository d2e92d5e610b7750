/*
 * Pairs the LRU map with a put-time stamp per key. Both methods lock on the cache, so a put and a
 * freshness check never interleave.
 */
package cache

import app.media.remote.BoundedLruMap

/**
 * An in-memory cache of at most [maxSize] entries, least recently used first out. An entry
 * counts as fresh for [ttlMillis] after it was put; a stored null is a remembered miss.
 */
class BoundedCache(@JvmField val maxSize: Int, private val ttlMillis: Long) {
    val map = BoundedLruMap(this)
    private val storedAt = HashMap<String, Long>()

    @Synchronized
    fun hasFresh(key: String): Boolean {
        val at = storedAt[key] ?: return false
        // The map check covers keys evicted after their put. With ttlMillis 1000 and a put at
        // 5000, a check at 5999 is fresh and one at 6000 is not.
        return map.containsKey(key) && System.currentTimeMillis() - at < ttlMillis
    }

    @Synchronized
    fun put(value: Any?, key: String) {
        map[key] = value
        storedAt[key] = System.currentTimeMillis()
    }
}
