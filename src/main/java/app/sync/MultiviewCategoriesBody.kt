package app.sync

import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import folders.FolderNode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Multiview's channel-picker list for a search text (ChannelSuspendBody case 2): the live folder
 * tree while the text is blank, else the top-level folders whose name contains it.
 */
class MultiviewCategoriesBody(
    private val viewModel: MultiviewViewModel,
) : suspend (FlowCollector<List<FolderNode>>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FolderNode>>, query: String) {
        val tree = viewModel.channelRepository.observeFolderTree()
        collector.emitAll(if (query.isBlank()) tree else tree.map { nodes -> nodes.filter { it.name.contains(query, ignoreCase = true) } })
    }
}
