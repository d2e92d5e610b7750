/*
 * Extension functions and function values that map database entities and rows to domain models,
 * give sort keys and filters, or act as no-op callbacks and plain conversions. Each one stands
 * alone and none holds state.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.db.entity.SeriesCoverEntity
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.FlixTitle
import app.database.impl.CategoryCount as CountRow
import app.database.impl.ChannelIdentity
import app.database.impl.FlixTitleRow
import java.util.Locale

/**
 * Every entity is converted first, and the result is kept only when its content type is exactly
 * "LIVE", so mapNotNull over entities keeps only live channels.
 */
internal fun ChannelEntity.toChannel(): Channel? = toDomain().takeIf { it.contentType == "LIVE" }

internal fun IndexedCatalogItem.sortKey(): Int = index

// Channels without a number sort last.
internal val channelNumberOrLast: (IndexedCatalogItem) -> Int = { it.item.channelNumber ?: Int.MAX_VALUE }

/**
 * Locale.ROOT keeps the lowercased key the same whatever the device locale is.
 */
internal val lowercaseChannelName: (Channel) -> String = { it.name.lowercase(Locale.ROOT) }

internal val channelFromEntity: (ChannelEntity) -> Channel = { it.toDomain() }

internal val flixTitleFromRow: (FlixTitleRow) -> FlixTitle = {
    FlixTitle(it.tvgId, it.name, it.logoUrl, it.groupTitle, it.channelNumber, it.contentType, it.addedOrder)
}

internal val isPositive: (Int) -> Boolean = { it > 0 }

internal val hasCount: (CountRow) -> Boolean = { it.count > 0 }

internal val ignoreEvent: (RefreshProgress) -> Unit = { }

internal val ignoreInt: (Int) -> Unit = { }

internal val identityId = { it: ChannelIdentity -> it.tvgId }

internal val channelIdOf = { it: Channel -> it.id }

/**
 * Rows whose name key is an empty string fail this check.
 */
internal val hasNameKey: (SeriesCoverEntity) -> Boolean = { it.nameKey.isNotEmpty() }

internal val sameString: (String) -> String = { it }

/**
 * Text that is not a number gives null instead of throwing.
 */
internal val parseIntOrNull: (String) -> Int? = { it.toIntOrNull() }

internal val intToString: (Int) -> String = { it.toString() }
