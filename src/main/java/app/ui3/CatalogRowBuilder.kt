/*
 * Packs many one-argument functions over a captured list into one class, with kind choosing the
 * body. invoke sends kinds 0, 1, 3, 4 and 5 to the placement overload, and kind 2 passes its
 * argument on to every listed function. Kind 6 registers the list with a scope, the row kinds
 * return rowAt, and all other kinds return keyAt. Index arguments arrive as Numbers and must lie
 * inside items.
 */
package app.ui3

import app.sync.n1_2
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.FlixTitle
import app.flix.ui.CatalogSection
import app.flix.ui.SeriesItem
import kotlin.jvm.internal.Lambda
import kotlin.math.min

/**
 * One-argument lambdas over a list; [kind] selects which body runs.
 */
class CatalogRowBuilder(@JvmField val kind: Int, @JvmField val items: List<*>) : Lambda<Any?>(1), K2.c_2 {

    /**
     * Kinds 8, 11, 21 and 23 return the element's own id. Kinds 9, 12, 22 and 24 read an id from
     * an element that is itself a list and add a fixed prefix, so row keys differ from item keys.
     * Any kind not listed here casts to Channel.
     */
    fun keyAt(index: Int): Any? {
        return when (kind) {
            8 -> (items[index] as CatalogItem).id
            9 -> a_2.m("search-movie-row:", (z2.q_2.n4(items[index] as List<*>) as CatalogItem).id)
            11 -> (items[index] as SeriesItem).id
            12 -> a_2.m("search-series-row:", (z2.q_2.n4(items[index] as List<*>) as SeriesItem).id)
            21 -> (items[index] as SeriesItem).id
            22 -> a_2.m("series-row:", (z2.q_2.n4(items[index] as List<*>) as SeriesItem).id)
            23 -> (items[index] as FlixTitle).id
            24 -> a_2.m("movie-row:", (z2.q_2.n4(items[index] as List<*>) as FlixTitle).id)
            25, 27 -> items[index]
            26 -> {
                items[index]
                // Kind 26 still indexes the list, so an index out of range throws before null is
                // returned.
                null
            }
            else -> (z2.q_2.n4(items[index] as List<*>) as Channel).id
        }
    }

    fun rowAt(index: Int): List<*>? {
        val empty = z2.s_2.k
        return when (kind) {
            // These kinds expect each element to already be a row list or null.
            7, 10, 16, 19 -> items[index] as List<*>?
            13, 14 -> {
                // First ten entries of the section, or an empty row
                val section = z2.q_2.q4(index, items) as CatalogSection?
                val preview = section?.items?.let { z2.q_2.F4(it, 10) }
                preview ?: empty
            }
            // Splits items into rows of six. With 14 items, index 2 gives subList(12, 14), which
            // has two entries. Index 3 would make the start 18, past size, so subList throws.
            15 -> items.subList(index * 6, min((index + 1) * 6, items.size))
            18 -> H.b_2.o2(items[index])
            else -> z2.q_2.F4((items[index] as Map.Entry<*, *>).value as Iterable<*>, 10)
        }
    }

    override fun invoke(arg: Any?): Any? {
        val unit = y2.o_2.a
        return when (kind) {
            0, 1, 3, 4, 5 -> {
                invoke(arg as p0.Z_2)
                unit
            }
            2 -> {
                val size = items.size
                for (i in 0 until size) {
                    (items[i] as K2.c_2).invoke(arg)
                }
                unit
            }
            6 -> {
                val scope = arg as app.ui.tvcard.A_2
                val keySelector = f2.h_2.o
                val contentTypeSelector = f2.h_2.p
                val size = items.size
                val keyProvider = n1_2(keySelector, items, 2)
                val contentTypeProvider = n1_2(contentTypeSelector, items, 3)
                val itemContent = x.h_2(4, items)
                val composableContent = T.d_2(-632812321, itemContent, true)
                (scope as x.i_2).g(size, keyProvider, contentTypeProvider, composableContent)
                unit
            }
            7, 10, 13, 14, 15, 16, 17, 18, 19, 20 -> rowAt((arg as Number).toInt())
            else -> keyAt((arg as Number).toInt())
        }
    }

    fun invoke(scope: p0.Z_2) {
        // Each placeable goes at 0, 0; kinds 0 and 1 share the d call, while kinds 3 and 4 use h
        // and g.
        when (kind) {
            0, 1 -> {
                val size = items.size
                for (i in 0 until size) {
                    p0.Z_2.d(scope, items[i] as p0.a0_2, 0, 0)
                }
            }
            3 -> {
                val size = items.size
                for (i in 0 until size) {
                    p0.Z_2.h(scope, items[i] as p0.a0_2, 0, 0)
                }
            }
            4 -> {
                val size = items.size
                for (i in 0 until size) {
                    p0.Z_2.g(scope, items[i] as p0.a0_2, 0, 0)
                }
            }
            else -> {
                val last = H.b_2.H1(items)
                // The bound comes from H.b_2.H1 and is inclusive, unlike the until loops above.
                for (i in 0..last) {
                    p0.Z_2.g(scope, items[i] as p0.a0_2, 0, 0)
                }
            }
        }
    }
}
