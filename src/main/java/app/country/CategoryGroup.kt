package app.country

import com.brivetor.streamla.domain.model.Category

/**
 * One folder of the live TV list: a group of playlist [categories] (by country, or a single
 * category) or, with [isFolder], a user folder that may hold folders of its own in [children].
 * [alwaysExpandable] lets a folder open even when it holds one category only.
 */
data class CategoryGroup(
    val id: String,
    val name: String,
    @JvmField val channelCount: Int,
    @JvmField val categories: List<Category>,
    val isFolder: Boolean = false,
    @JvmField val children: List<CategoryGroup> = emptyList(),
    val alwaysExpandable: Boolean = false,
) {
    /**
     * A group with no folders of its own: [defaults] is the compiler's mask of the parameters left
     * to their defaults (16 [isFolder], 32 [children]), as the first commit's Java passes it.
     */
    constructor(id: String, name: String, channelCount: Int, categories: List<Category>, isFolder: Boolean, defaults: Int) :
        this(id, name, channelCount, categories, if (defaults and 16 != 0) false else isFolder)

    /** The key a selection or a folder action names this group by. */
    @JvmField val key: String = id

    /** The name shown for this group (the first commit's browse level reads it as a field). */
    @JvmField val label: String = name
}
