/*
 * Runs XmltvParser.parsePrograms over small XMLTV documents and checks both the counts it returns
 * and the programmes it hands to the callback. Every document has the single channel one.uk, and
 * the window spans 24 hours from base, which is noon UTC. The cases show how start and stop
 * offsets become epoch milliseconds, which programmes fall outside the window, and which count as
 * malformed.
 */
package com.brivetor.streamla.data.parser

import android.app.Application
import com.brivetor.streamla.domain.model.EpgProgram
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XmltvParserTest {
    private val hour = 3_600_000L
    private val base = Instant.parse("2026-01-01T12:00:00Z").toEpochMilli()
    /**
     * The window runs from base to base plus 24 hours; a programme that overlaps it is kept even
     * if it starts earlier.
     */
    private val window = XmltvWindow(base, base + 24 * hour)

    private fun parse(programmes: String): Pair<XmltvImportResult, List<EpgProgram>> = runBlocking {
        val xml = """<?xml version="1.0" encoding="UTF-8"?>
            <!DOCTYPE tv SYSTEM "xmltv.dtd">
            <tv><channel id="one.uk"><display-name>One</display-name></channel>$programmes</tv>"""
        val programs = ArrayList<EpgProgram>()
        // Programmes arrive one at a time through the callback and are collected here, while the
        // call itself returns the counts.
        XmltvParser().parsePrograms(xml.byteInputStream(), window, { programs += it }) to programs
    }

    @Test
    fun guideKeepsOnlyProgrammesInsideTheWindow() {
        val (result, programs) = parse(
            """<programme start="20260101110000 +0000" stop="20260101130000 +0000" channel="one.uk"><title lang="en">Early</title><title lang="de">Früh</title><desc>Starts before</desc></programme>
            <programme start="20260101140000 +0100" stop="20260101150000 +0100" channel="one.uk"><title>Later</title><category>News</category></programme>
            <programme start="20260105000000 +0000" stop="20260105010000 +0000" channel="one.uk"><title>Too late</title></programme>
            <programme start="bad" stop="20260101150000 +0000" channel="one.uk"><title>Broken</title></programme>"""
        )
        // Early runs from 11:00 to 13:00 UTC, which is base minus one hour to base plus one, and
        // is kept because it overlaps. Later, at 14:00 +0100, is 13:00 UTC. Too late starts days
        // after the window ends, and Broken has an unreadable start.
        assertEquals(XmltvImportResult(kept = 2, malformed = 1, outsideWindow = 1), result)
        // The first title wins over the German one, a missing desc gives null, and category fills
        // the last field.
        assertEquals(
            listOf(
                EpgProgram("one.uk", "Early", "Starts before", base - hour, base + hour),
                EpgProgram("one.uk", "Later", null, base + hour, base + 2 * hour, "News"),
            ),
            programs,
        )
    }

    @Test
    fun timesReadTheirOffsetAndBadTimesAreMalformed() {
        val (result, programs) = parse(
            """<programme start="20260101200000 +0530" stop="20260101203000 +0530" channel="one.uk"><title>A</title></programme>
            <programme start="20260101120000 -0200" stop="20260101130000 -0200" channel="one.uk"><title>B</title></programme>
            <programme start="202601011500" stop="202601011600" channel="one.uk"><title>C</title></programme>
            <programme start="20261301120000 +0000" stop="20261301130000 +0000" channel="one.uk"><title>D</title></programme>
            <programme start="20260101150000 CET" stop="20260101160000 CET" channel="one.uk"><title>E</title></programme>"""
        )
        // D has month 13 and E has a zone name instead of a numeric offset, so both are malformed;
        // C has no seconds and no offset, yet it is kept.
        assertEquals(XmltvImportResult(kept = 3, malformed = 2, outsideWindow = 0), result)
        // A at 20:00 +0530 is 14:30 UTC, base plus 2h30. B at 12:00 -0200 is 14:00 UTC, base plus
        // 2h. C is read as UTC, so 15:00 is base plus 3h.
        assertEquals(
            listOf(base + 2 * hour + 30 * 60_000L, base + 2 * hour, base + 3 * hour),
            programs.map { it.startTime },
        )
    }
}
