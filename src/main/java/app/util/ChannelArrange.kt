package app.util

import com.brivetor.streamla.domain.model.CatalogItemKt
import com.brivetor.streamla.domain.model.Channel

/** [channels] newest first (highest added order, then highest channel number), as FlixViewModel.arrangeItems orders titles. */
fun arrangeList(channels: List<Channel>): List<Channel> = channels.sortedWith(CatalogItemKt.getNewestFirst())
