/*
 * Feeds M3U text to M3uParser.parseStream with playlist id 7 and checks the channels and guide URL
 * it yields. The cases cover how each #EXTINF line pairs with the next URL, how attributes are
 * quoted, and how the display name follows the first unquoted comma. They also cover the #EXTGRP
 * and #EXTVLCOPT lines that fill in the group and the request headers.
 */
package com.brivetor.streamla.data.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class M3uParserTest {
    /**
     * Every case uses playlist id 7, which shows up in the channel ids.
     */
    private fun parse(text: String) = M3uParser().parseStream(text.byteInputStream(), 7L)

    @Test
    fun playlistGivesChannelsOfBothGroupsAndTheGuideUrl() {
        val result = parse(
            """
            #EXTM3U url-tvg="http://127.0.0.1/guide.xml,http://127.0.0.1/other.xml"
            #EXTINF:-1 tvg-id="one.uk" tvg-chno="1" tvg-logo="http://127.0.0.1/1.png" group-title="News" catchup="default" catchup-days="3" catchup-source="?utc={utc}",One HD
            http://127.0.0.1/live/1.ts
            #EXTINF:-1 tvg-id="two.uk" group-title="News",Two
            #EXTINF:-1 tvg-id="three.uk" group-title="Sport",Three
            http://127.0.0.1/live/3.ts
            http://127.0.0.1/live/orphan.ts
            """.trimIndent()
        )
        // url-tvg lists two guides separated by a comma, and only the first is kept.
        assertEquals("http://127.0.0.1/guide.xml", result.epgUrl)
        // Two has no URL before the next #EXTINF, and the orphan URL has no #EXTINF, so both are
        // dropped.
        assertEquals(listOf("One HD", "Three"), result.channels.map { it.name })
        val one = result.channels[0]
        // Ids count kept channels from one, so Three, the third #EXTINF, is ch_7_2. HD is taken
        // from the name One HD, and tvg-chno gives the number 1.
        assertEquals(listOf("ch_7_1", "News", "one.uk", 1, "HD"), listOf(one.id, one.groupTitle, one.epgId, one.channelNumber, one.qualityTag))
        assertEquals(listOf("default", 3, "?utc={utc}"), listOf(one.catchupType, one.catchupDays, one.catchupSource))
        val three = result.channels[1]
        assertEquals(listOf("ch_7_2", "Sport", "http://127.0.0.1/live/3.ts"), listOf(three.id, three.groupTitle, three.streamUrl))
        // Without catchup attributes the catchup type stays null.
        assertNull(three.catchupType)
    }

    @Test
    fun attributeQuotingAndTheNameComma() {
        val channel = parse(
            """
            #EXTM3U
            #EXTINF:-1 tvg-name='Single, quoted' group-title="Films, New" tvg-id=bare.id,Name, with comma
            http://127.0.0.1/movie/u/p/5.mp4
            """.trimIndent()
        ).channels.single()
        // The name runs from the first comma outside quotes to the line end, so its own comma
        // survives; single-quoted, double-quoted and bare values all parse.
        assertEquals(listOf("Name, with comma", "Films, New", "bare.id"), listOf(channel.name, channel.groupTitle, channel.epgId))
        // The /movie/ segment of the URL makes the type MOVIE.
        assertEquals("MOVIE", channel.contentType)
    }

    @Test
    fun extgrpAndVlcOptionsFillGroupAndHeaders() {
        // This playlist has no #EXTM3U header and is still read.
        val channel = parse(
            """
            #EXTINF:-1,Plain
            #EXTGRP:Kids
            #EXTVLCOPT:http-user-agent=Agent/1
            #EXTVLCOPT:http-referrer=http://127.0.0.1/
            http://127.0.0.1/series/u/p/9.mkv
            """.trimIndent()
        ).channels.single()
        assertEquals(listOf("Kids", "SERIES"), listOf(channel.groupTitle, channel.contentType))
        // The VLC option names map to the HTTP headers User-Agent and Referer, and the /series/
        // path gives SERIES.
        assertEquals(mapOf("User-Agent" to "Agent/1", "Referer" to "http://127.0.0.1/"), channel.headerMap)
    }
}
