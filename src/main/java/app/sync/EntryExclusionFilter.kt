package app.sync

import app.country.CountryUtils
import app.database.impl.FlixTitleRow

// Variant 0 filters by tvg id, any other variant by group title.
class EntryExclusionFilter(
    private val excludedIds: Set<String>,
    private val flixSourceType: Int,
) : (FlixTitleRow) -> Boolean {
    /**
     * True means the row is kept, false means it is excluded.
     */
    fun matches(row: FlixTitleRow): Boolean =
        if (flixSourceType == 0) {
            row.tvgId !in excludedIds
        } else {
            // Kept only when the group title contains none of the excluded names.
            CountryUtils.countryKeyOf(row.groupTitle) !in excludedIds
        }

    override fun invoke(row: FlixTitleRow): Boolean = matches(row)
}
