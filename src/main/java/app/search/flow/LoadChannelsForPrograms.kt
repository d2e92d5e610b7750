/*
 * Pairs EPG programs, returned unchanged, with a map from their channel ids to channels found
 * through the view model's repository.
 */
package app.search.flow

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.search.SearchViewModel

class LoadChannelsForPrograms(
    private val viewModel: SearchViewModel,
) : suspend (List<EpgProgram>) -> Pair<List<EpgProgram>, Map<String, Channel>> {
    override suspend fun invoke(
        programList: List<EpgProgram>,
    ): Pair<List<EpgProgram>, Map<String, Channel>> {
        // Distinct so each id is looked up once; ids with no channel are dropped, so programs on
        // ids a, a, b where only a is found give a map holding just a.
        val channelIds = programList
            .map { it.channelId }
            .distinct()
        return Pair(
            programList,
            channelIds
                .mapNotNull { channelId ->
                    val channel = viewModel.channelRepository.findByEpgId(channelId)
                    if (channel != null) {
                        Pair(channelId, channel)
                    } else {
                        null
                    }
                }
                .toMap(),
        )
    }
}
