package com.brivetor.streamla.data.parser

import com.brivetor.streamla.domain.model.Channel
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads an M3U playlist line by line into channels, without holding the whole file in memory.
 *
 * Each entry is an `#EXTINF` line with its attributes and the channel name after the first comma
 * outside quotes, optionally followed by `#EXTGRP` and `#EXTVLCOPT` lines, and then the stream URL.
 */
@Singleton
class M3uParser @Inject constructor() {

    /** The channels of one playlist and the guide URL that its `#EXTM3U` header announces. */
    data class ParseResult(
        val channels: List<Channel>,
        val epgUrl: String?,
    )

    /**
     * Channels get the ids ch_<playlistId>_1, ch_<playlistId>_2, ... in playlist order. An
     * `#EXTINF` line that no URL follows before the next one is dropped, and so is a URL without
     * an `#EXTINF` line.
     */
    fun parseStream(stream: InputStream, playlistId: Long): ParseResult {
        val channels = ArrayList<Channel>()
        var epgUrl: String? = null
        var info: String? = null
        var group: String? = null
        val headers = LinkedHashMap<String, String>()
        stream.bufferedReader(Charsets.UTF_8).forEachLine { raw ->
            val line = raw.trim().removePrefix("\uFEFF")
            when {
                line.isEmpty() -> Unit
                line.startsWith("#EXTM3U") -> {
                    // Some providers list several guides separated by commas; the first is used.
                    val attrs = attributes(line)
                    val announced = (attrs["url-tvg"] ?: attrs["x-tvg-url"])?.substringBefore(',')?.trim()
                    if (epgUrl == null && !announced.isNullOrEmpty()) epgUrl = announced
                }
                line.startsWith("#EXTINF") -> {
                    info = line
                    group = null
                    headers.clear()
                }
                line.startsWith("#EXTGRP:") -> group = line.substringAfter(':').trim()
                line.startsWith("#EXTVLCOPT:") -> {
                    val option = line.substringAfter(':')
                    val value = option.substringAfter('=', "").trim()
                    when (option.substringBefore('=').trim().lowercase()) {
                        "http-user-agent" -> headers["User-Agent"] = value
                        "http-referrer" -> headers["Referer"] = value
                    }
                }
                line.startsWith("#") -> Unit
                else -> {
                    info?.let { channels += toChannel(it, line, group, headers, playlistId, channels.size + 1) }
                    info = null
                }
            }
        }
        return ParseResult(channels, epgUrl)
    }

    private fun toChannel(
        info: String,
        url: String,
        extGroup: String?,
        headers: Map<String, String>,
        playlistId: Long,
        number: Int,
    ): Channel {
        val split = titleComma(info)
        val attrs = attributes(if (split < 0) info else info.substring(0, split))
        val title = if (split < 0) "" else info.substring(split + 1).trim()
        val name = title.ifEmpty { attrs["tvg-name"].orEmpty() }.ifEmpty { "Channel $number" }
        val path = url.substringBefore('?')
        return Channel(
            id = "ch_${playlistId}_$number",
            name = name,
            logoUrl = attrs["tvg-logo"]?.takeIf { it.isNotBlank() },
            // group-title wins over #EXTGRP; neither gives the shared fallback group.
            groupTitle = attrs["group-title"]?.takeIf { it.isNotBlank() }
                ?: extGroup?.takeIf { it.isNotBlank() } ?: "Uncategorized",
            streamUrl = url,
            playlistId = playlistId,
            channelNumber = attrs["tvg-chno"]?.trim()?.toIntOrNull(),
            // Xtream exports serve films under /movie/ and episodes under /series/.
            contentType = when {
                "/movie/" in path -> "MOVIE"
                "/series/" in path -> "SERIES"
                else -> "LIVE"
            },
            epgId = attrs["tvg-id"]?.takeIf { it.isNotBlank() },
            qualityTag = Channel.extractQualityTag(name),
            httpHeaders = Channel.encodeHeaders(headers),
            catchupType = (attrs["catchup"] ?: attrs["catchup-type"])?.takeIf { it.isNotBlank() },
            catchupDays = (attrs["catchup-days"] ?: attrs["timeshift"])?.trim()?.toIntOrNull(),
            catchupSource = attrs["catchup-source"]?.takeIf { it.isNotBlank() },
        )
    }

    /** Index of the comma that starts the channel name: the first one outside a quoted value. */
    private fun titleComma(info: String): Int {
        var quote: Char? = null
        for (i in info.indices) {
            val c = info[i]
            when {
                quote != null -> if (c == quote) quote = null
                (c == '"' || c == '\'') && i > 0 && info[i - 1] == '=' -> quote = c
                c == ',' -> return i
            }
        }
        return -1
    }

    /** key="value", key='value' and key=value attributes; keys are lower-cased. */
    private fun attributes(text: String): Map<String, String> =
        ATTRIBUTE.findAll(text).associate { match ->
            val value = match.groups[2] ?: match.groups[3] ?: match.groups[4]
            match.groupValues[1].lowercase() to value?.value.orEmpty().trim()
        }

    private companion object {
        val ATTRIBUTE = Regex("""([A-Za-z0-9_-]+)=(?:"([^"]*)"|'([^']*)'|([^\s",]+))""")
    }
}
