/*
 * Builds lazy-list keys for grid rows from each row's contents rather than its position.
 */
package app.ui.keys

/** The lazy-list key of the grid row at an index of [rows]: [tag] and the row's first channel id. */
class ListKey(private val tag: Int, private val rows: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val row = rows[index] as List<*>
        // A row that is empty, or does not start with a Channel, falls back to its index: tag 2
        // with empty row 5 gives "2:5".
        return "$tag:" + ((row.firstOrNull() as? com.brivetor.streamla.domain.model.Channel)?.id ?: index)
    }
}
