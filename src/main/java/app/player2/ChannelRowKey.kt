package app.player2

import com.brivetor.streamla.domain.model.Channel

/** Key and content-type lambdas for lazy channel rows; only kind 2 yields a key, the rest yield no content type. */
class ChannelRowKey(private val kind: Int, private val rows: List<*>) : (Int) -> Any? {
    /**
     * For kind 2 each row must be a non-empty List whose first element is a Channel. Otherwise the
     * cast or first() throws.
     */
    override fun invoke(index: Int): Any? = when (kind) {
        2 -> "chrow:${((rows[index] as List<*>).first() as Channel).id}"
        else -> {
            // The row is still read, so an index out of range throws here just as it does for kind
            // 2.
            rows[index]
            null
        }
    }
}
