package app.model

import com.brivetor.streamla.data.db.entity.ChannelEntity
import app.prefs.FolderOverride

/**
 * One snapshot of a category's channel sources: its [channels] rows, the channel moves by id
 * ([entries]) and the hidden channel ids ([ids]).
 */
data class ChannelState(
    val channels: List<ChannelEntity>,
    val entries: Map<String, FolderOverride>,
    val ids: Set<String>,
)
