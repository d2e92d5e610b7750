/*
 * Compares strings by their country index, breaking ties by lowercased name, so letter case never
 * decides the order.
 */
package app.ordering

import app.country.CountryUtils

/** The default orders of the live TV lists by kind; 11 orders folder keys by country, then by name. */
class SortComparator(private val kind: Int) : Comparator<String> {
    override fun compare(first: String, second: String): Int =
        compareValuesBy(first, second, { CountryUtils.countryIndex(it) }, { it.lowercase() })
}
