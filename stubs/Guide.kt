package stubs

import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/** One programme of the guide, times in epoch milliseconds. */
internal class Programme(
    val channel: String,
    val start: Long,
    val end: Long,
    val title: String,
    val description: String?,
    val category: String?,
)

/**
 * The XMLTV guide of data/guide.xml. Its times are written from [ANCHOR], which stands for the
 * current hour: every start and stop is moved by the same amount when served, keeping its offset.
 */
internal class Guide(private val stubs: StubServer) {

    /** guide.xml with its times moved so that [ANCHOR] is the current hour. */
    fun xml(): String {
        val shift = Instant.now().truncatedTo(ChronoUnit.HOURS).epochSecond - ANCHOR.toEpochSecond()
        return TIME.replace(stubs.text("guide.xml")) { m ->
            val time = OffsetDateTime.parse(m.groupValues[2], FORMAT).plusSeconds(shift)
            "${m.groupValues[1]}=\"${time.format(FORMAT)}\""
        }
    }

    /** The programmes of [xml], in the order written. */
    fun programmes(): List<Programme> {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(ByteArrayInputStream(xml().toByteArray()))
        val nodes = doc.getElementsByTagName("programme")
        return (0 until nodes.length).map { i ->
            val e = nodes.item(i) as Element
            Programme(
                channel = e.getAttribute("channel"),
                start = millis(e.getAttribute("start")),
                end = millis(e.getAttribute("stop")),
                title = e.child("title") ?: "",
                description = e.child("desc"),
                category = e.child("category"),
            )
        }
    }

    private fun millis(time: String) = OffsetDateTime.parse(time, FORMAT).toInstant().toEpochMilli()

    private fun Element.child(tag: String): String? =
        getElementsByTagName(tag).item(0)?.textContent?.trim()?.takeIf { it.isNotEmpty() }

    private companion object {
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
        val ANCHOR: OffsetDateTime = OffsetDateTime.parse("20000101000000 +0000", FORMAT)
        val TIME = Regex("""\b(start|stop)="(\d{14} [+-]\d{4})"""")
    }
}
