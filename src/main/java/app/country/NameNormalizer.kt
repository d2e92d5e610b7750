/*
 * normalize cleans a name with a fixed chain of regex replacements, then trims leftover
 * separators. matchKey is a separate, coarser reduction used only to compare titles.
 */
package app.country

import java.util.Locale

/**
 * Turns raw channel and catalogue names into the titles shown and looked up on TMDB and
 * Watchmode, and into keys that compare titles regardless of case and punctuation.
 */
object NameNormalizer {

    // A language/country prefix such as "EN - ", "|UK| " or "FR: ".
    private val PREFIX = Regex("""^\s*[|\[]?[A-Z]{2,3}[|\]]?\s*[-:|]\s+""")

    // One level of (), [] or {} content, e.g. "(1995)" or "[4K]".
    private val BRACKETS = Regex("""[\[({][^\])}]*[\])}]""")

    /**
     * Each tag must be a whole word, so "HDR" and "Shadow" keep their letters. Case is ignored, so
     * "hd" is removed as well.
     */
    private val QUALITY = Regex("""\b(4K|UHD|2160p?|FHD|1080p?|HD|720p?|SD|480p?|HEVC|H\.?26[45]|MULTI)\b""", RegexOption.IGNORE_CASE)

    // A year set off by a dash or bar at the end, e.g. "Heat - 1995"; "Blade Runner 2049" keeps it.
    private val TRAILING_YEAR = Regex("""\s*[-–|]\s*(19|20)\d{2}\s*$""")

    /**
     * \p{L} and \p{N} cover letters and digits of any script, so accented and non-Latin titles
     * keep their characters in the key.
     */
    private val NON_ALPHANUMERIC = Regex("""[^\p{L}\p{N}]+""")

    /** The title of [name]: "EN - Heat (1995) [4K]" gives "Heat". */
    fun normalize(name: String): String = name
        .replace(PREFIX, "")
        .replace(BRACKETS, " ")
        .replace(QUALITY, " ")
        .replace(TRAILING_YEAR, "")
        .replace(Regex("\\s+"), " ")
        .trim(' ', '-', '–', '|', ':', '.', '_')

    /** Letters and digits of [title] in lower case: "Spider-Man: Home" gives "spidermanhome". */
    fun matchKey(title: String): String =
        title.lowercase(Locale.ROOT).replace(NON_ALPHANUMERIC, "")
}
