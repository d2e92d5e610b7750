/*
 * Wraps a downstream collector and transforms each emitted value according to a case index fixed
 * at construction, so one class can serve several flow mappings. Each emit casts the value to the
 * type its case expects, so a mismatched value throws. Cases 0 to 5 forward exactly one result per
 * value.
 */
package app.search.flow

import app.country.CountryUtils
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.domain.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Only the second element of the pair is passed on; the first is dropped.
                downstream.emit((value as Pair<*, *>).second)
                return
            }
            1 -> {
                downstream.emit((value as UserProfile?)?.name)
                return
            }
            2 -> {
                // Keeps only playlists whose isXtream flag is set and emits their ids in list
                // order.
                downstream.emit((value as List<Playlist>).filter { it.isXtream }.map { it.id })
                return
            }
            3 -> {
                // Maps each category name to a country key, removes duplicates, then sorts, e.g.
                // keys B, A, B emit [A, B].
                val keys = (value as List<Category>).map { CountryUtils.countryKeyOf(it.name) }.distinct()
                    .sorted()
                downstream.emit(keys)
                return
            }
            4 -> {
                // Emits true for a list with at least one element and false for an empty list.
                downstream.emit((value as List<*>).isNotEmpty())
                return
            }
            5 -> {
                downstream.emit((value as List<*>).isNotEmpty())
                return
            }
            else -> {
                // Any other index passes values through unchanged, but nulls are skipped rather
                // than emitted.
                if (value != null) downstream.emit(value)
            }
        }
    }
}
