/*
 * Collects values by string key in a concurrent map, exposes a read-only StateFlow of a map
 * snapshot, and starts one CacheEvictionTask on the given scope the first time a value is put.
 */
package app.flix.ui

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ValueCache(
    private val scope: CoroutineScope,
    internal val loader: ((Any?) -> Unit)?,
) {
    internal val entries = ConcurrentHashMap<String, Any>()
    internal val started = AtomicBoolean(false)
    internal val state: MutableStateFlow<Map<String, Any>> =
        MutableStateFlow(emptyMap())
    val stateFlow: StateFlow<Map<String, Any>> = state.asStateFlow()

    /**
     * Empties both maps but leaves started set, so a later put never launches a second task.
     */
    fun clear() {
        entries.clear()
        state.value = emptyMap()
    }

    /**
     * Checks the live map as well as the published snapshot, so a key that was put but not yet
     * published still counts.
     */
    fun contains(key: String): Boolean =
        entries.containsKey(key) || state.value.containsKey(key)

    fun put(value: Any, key: String) {
        entries[key] = value
        // The flush coroutine is started only once, on the first put
        if (started.compareAndSet(false, true)) {
            scope.launch(block = CacheEvictionTask(this@ValueCache))
        }
    }
}
