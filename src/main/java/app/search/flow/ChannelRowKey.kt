/*
 * Keys each channel row as "row:" plus its first channel's id.
 */
package app.search.flow

import com.brivetor.streamla.domain.model.Channel

data class ChannelRowKey(
    private val list: List<List<Channel>>,
) {
    fun key(index: Int): Any {
        return "row:" + list[index].first().id
    }

}
