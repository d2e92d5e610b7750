/*
 * Maps content group titles to category names, either by trimming a title or by matching titles
 * against a known set through NameNormalizer's keys.
 */
package app.country

/**
 * Names of the Flix categories that content group titles stand for: a group title names its
 * category as it is, apart from surrounding blanks.
 */
object CategoryNames {

    /** The category name of [groupTitle]: " Drama Films " gives "Drama Films". */
    @JvmStatic
    fun toCategoryName(groupTitle: String): String = groupTitle.trim()

    /** The [known] names that a group title of [groupTitles] names regardless of case and punctuation. */
    @JvmStatic
    fun matchCategoryNames(groupTitles: List<String>, known: Set<String>): List<String> {
        // Titles whose key is empty, such as "!!!", are dropped, so they cannot match a known name
        // that also reduces to an empty key.
        val keys = groupTitles.map { NameNormalizer.matchKey(it) }.filter { it.isNotEmpty() }.toSet()
        // The result follows the iteration order of known, and each known name appears at most
        // once.
        return known.filter { NameNormalizer.matchKey(it) in keys }
    }

    /** The category a Flix row of [groupTitle] is listed under (its category name). */
    @JvmStatic
    fun keyOf(groupTitle: String): String = toCategoryName(groupTitle)
}
