/*
 * Category-title predicate used to filter by the picked live folders.
 */
package app.sync

import app.country.CountryUtils

/**
 * A category test over the live TV folders (the first commit's UiActionLambda kind 6, which the
 * build lacks): true for a category named in [named]; else, for a category some folder gathers
 * ([inFolders]), when one of the picked folders or their subfolders gathers it ([inPicked]); else
 * when the picked folders ([pickedIds]) name its country key.
 */
class FolderCategoryFilter(
    private val named: Set<*>,
    private val inFolders: Set<*>,
    private val inPicked: Set<*>,
    private val pickedIds: Set<*>,
    private val kind: Int,
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val title = p1 as String
        // named is checked first. A title that some folder gathers is then decided by inPicked
        // alone, without looking at its country key. Any other title passes when its country key
        // is among pickedIds.
        return title in named || if (title in inFolders) title in inPicked else CountryUtils.countryKeyOf(title) in pickedIds
    }
}
