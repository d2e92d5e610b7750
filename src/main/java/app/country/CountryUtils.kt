/*
 * Turns a raw playlist group title into a short country key by lowercasing it, trimming it,
 * keeping only the text after the first separator it contains, and matching known prefixes or
 * exact words. Text that matches nothing is returned as it stands. displayName and countryIndex
 * then use these keys for a label and a sort position.
 */
package app.country

import java.util.Locale

/**
 * Helpers that map playlist group titles to country keys, display names
 * and sort positions.
 */
object CountryUtils {

    /** Normalised country key of a raw group title. */
    fun countryKeyOf(groupTitle: String): String {
        // Locale.US keeps the lowercasing, and so the prefix tests below, the same on every device
        // locale.
        var s = groupTitle.lowercase(Locale.US).trim()
        // keep only the part after the first known separator, if any
        val sep = SEPARATORS.firstOrNull { s.contains(it) }
        // The separator is picked by its order in SEPARATORS, not by where it appears in the
        // title. For example, "sports | uk - news" contains " - ", so the result is "news", not
        // "uk - news".
        if (sep != null) s = s.substringAfter(sep).trim()

        // The first matching branch wins, so a title has to pass the earlier tests before it
        // reaches a later key.
        return when {
            s.startsWith("alb") || s == "albania" || s == "albanian" -> "alb"
            s.startsWith("arabe") || s.startsWith("arabic") || s == "arab" -> "arabic"
            // The trailing space and the exact "uk" match stop words like "ukraine" from mapping
            // here, so "ukraine" falls through unchanged.
            s.startsWith("u.k") || s == "uk" || s.startsWith("uk ") -> "uk"
            s.startsWith("u.s") || s == "us" || s.startsWith("us ") || s == "usa" -> "us"
            s.startsWith("canada") -> "canada"
            s.startsWith("australia") -> "australia"
            s.startsWith("france") || s.startsWith("french") -> "france"
            s.startsWith("germany") || s.startsWith("german") -> "germany"
            s.startsWith("spain") || s.startsWith("spanish") -> "spain"
            s.startsWith("italy") || s.startsWith("italian") -> "italy"
            s.startsWith("portugal") || s.startsWith("portuguese") -> "portugal"
            s.startsWith("turkey") || s.startsWith("turkish") -> "turkey"
            s.startsWith("india") || s.startsWith("hindi") -> "india"
            s.startsWith("netherland") || s.startsWith("dutch") -> "netherlands"
            s.startsWith("poland") || s.startsWith("polish") -> "poland"
            s.startsWith("romania") -> "romania"
            s.startsWith("brazil") -> "brazil"
            else -> s
        }
    }

    /** The country key of a category name (the first commit's name for [countryKeyOf]). */
    @JvmStatic
    fun keyOf(name: String): String = countryKeyOf(name)

    val SEPARATORS = listOf(" - ", " | ", " \u2013 ", ": ", " / ")

    @JvmStatic
    fun displayName(key: String): String = when (key) {
        "uk" -> "UK"
        "us" -> "US"
        "alb" -> "Albania"
        "arabic" -> "Arabic"
        "france" -> "France"
        "germany" -> "Germany"
        "spain" -> "Spain"
        "italy" -> "Italy"
        "portugal" -> "Portugal"
        "canada" -> "Canada"
        "australia" -> "Australia"
        "turkey" -> "Turkey"
        "india" -> "India"
        "netherlands" -> "Netherlands"
        "poland" -> "Poland"
        "romania" -> "Romania"
        "brazil" -> "Brazil"
        else -> if (key.isNotEmpty()) key.replaceFirstChar {
            // An unlisted key only has its first character uppercased, so "greece" becomes
            // "Greece", while an empty key stays empty.
            it.titlecase(Locale.US)
        } else key
    }

    /**
     * Only ten keys get their own position. Keys such as "brazil" and "portugal" both get 20 and
     * so tie.
     */
    fun countryIndex(key: String): Int = when (key) {
        "uk" -> 0
        "us" -> 1
        "canada" -> 2
        "australia" -> 3
        "alb" -> 4
        "arabic" -> 5
        "france" -> 6
        "germany" -> 7
        "spain" -> 8
        "italy" -> 9
        else -> 20 // every other key comes after the listed ones
    }
}
