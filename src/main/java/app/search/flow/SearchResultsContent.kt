/*
 * Fills a lazy list with search results: a channel section of grid rows, then an EPG program
 * section, each added only when its list is non-empty. Channel rows come from chunking the channel
 * list by column count and are drawn by ChannelRowItems; programs are drawn one per item by
 * ProgramRow, which also receives the shared selectedKey.
 */
package app.search.flow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

class SearchResultsContent(
    private val columns: Int,
    private val channels: State<List<Channel>>,
    private val query: Any,
    private val selectedKey: MutableState<String?>,
    private val onChannelClick: (Channel) -> Unit,
    private val programs: State<List<EpgProgram>>,
    private val epgSelection: State<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        if (channels.value.isNotEmpty()) {
            lazyList.item(key = "ch_header") {
                ChannelHeader(query, channels)
            }
            // For 7 channels and 3 columns this gives rows of 3, 3 and 1 cards.
            val rows = channels.value.chunked(columns)
            val rowContent = ChannelRowItems(
                channels = rows,
                columns = columns,
                selectedKey = selectedKey,
                onChannelClick = onChannelClick,
            )
            // Row keys come from each row's first channel id, so a row keeps its key while its
            // first channel stays the same.
            lazyList.items(
                rows.size,
                key = ChannelRowKey(
                    list = rows,
                )::key,
            ) { index ->
                rowContent.invoke(this, index, currentComposer, 0)
            }
        }
        if (programs.value.isNotEmpty()) {
            lazyList.item(key = "epg_header") {
                EpgHeader(programs)
            }
            val programContent = ProgramRow(
                selectedKey,
                programs,
                epgSelection,
                onChannelClick,
            )
            // The index is part of the key so two programs on the same channel still get distinct
            // keys.
            lazyList.items(
                programs.value.size,
                key = { index -> "epg:${programs.value[index].channelId}:$index" },
            ) { index ->
                programContent.invoke(this, index, currentComposer, 0)
            }
        }
        return
    }
}
