/*
 * A function object that returns a DownloadEntity's mediaId when its id is 0, and null otherwise.
 */
package app.download.ui

import com.brivetor.streamla.data.db.entity.DownloadEntity

class MediaIdSelector(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return when (id) {
            // The unchecked cast throws for null or any other item type.
            0 -> (item as DownloadEntity).mediaId
            else -> null
        }
    }

    companion object {
        @JvmField
        val INSTANCE = MediaIdSelector(0)

        @JvmField
        val NULL_SELECTOR = MediaIdSelector(1)
    }
}
