package com.brivetor.streamla.data.parser

import android.util.Xml
import com.brivetor.streamla.domain.model.EpgProgram
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import org.xmlpull.v1.XmlPullParser

/** The span, in epoch milliseconds, whose programmes a guide import keeps. */
data class XmltvWindow(
    val startMs: Long,
    val endMs: Long,
)

/** What one guide parse did with its programmes. */
data class XmltvImportResult(
    val kept: Int,
    val malformed: Int,
    val outsideWindow: Int,
)

/**
 * Streams the `<programme>` elements of an XMLTV guide into batches, so a large guide never sits in
 * memory whole. The stream must already be inflated when the guide was gzip.
 */
@Singleton
class XmltvParser @Inject constructor() {

    /**
     * Programmes that overlap [window] go to [sink] in batches of [BATCH_SIZE]. A programme without
     * a channel, with an unreadable start or stop, or ending before it starts counts as malformed.
     *
     * Progress is the share of the guide's declared `<channel>`s whose programmes have begun, as
     * guides list their channels first and then the programmes channel by channel.
     */
    suspend fun parsePrograms(
        stream: InputStream,
        window: XmltvWindow,
        sink: suspend (List<EpgProgram>) -> Unit,
        onProgress: (Float) -> Unit = {},
    ): XmltvImportResult {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(stream, null)
        var kept = 0
        var malformed = 0
        var outsideWindow = 0
        var declaredChannels = 0
        val startedChannels = HashSet<String>()
        val batch = ArrayList<EpgProgram>(BATCH_SIZE)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "channel" -> if (parser.depth == 2) declaredChannels++
                "programme" -> {
                    val program = readProgramme(parser)
                    when {
                        program == null -> malformed++
                        program.endTime <= window.startMs || program.startTime >= window.endMs -> outsideWindow++
                        else -> {
                            kept++
                            batch += program
                        }
                    }
                    program?.let { startedChannels += it.channelId }
                    if (batch.size >= BATCH_SIZE) {
                        sink(ArrayList(batch))
                        batch.clear()
                        if (declaredChannels > 0) onProgress(minOf(startedChannels.size.toFloat() / declaredChannels, 0.99f))
                    }
                }
            }
        }
        if (batch.isNotEmpty()) sink(batch)
        onProgress(1f)
        return XmltvImportResult(kept, malformed, outsideWindow)
    }

    /** Reads one `<programme>` up to its end tag; the first title, desc and category win. */
    private fun readProgramme(parser: XmlPullParser): EpgProgram? {
        val channel = parser.getAttributeValue(null, "channel")?.trim()
        val start = parseTime(parser.getAttributeValue(null, "start"))
        val stop = parseTime(parser.getAttributeValue(null, "stop"))
        var title: String? = null
        var description: String? = null
        var category: String? = null
        val depth = parser.depth
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.END_TAG && parser.depth == depth) break
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "title" -> parser.nextText().trim().let { if (title == null) title = it }
                "desc" -> parser.nextText().trim().let { if (description == null) description = it }
                "category" -> parser.nextText().trim().let { if (category == null) category = it }
            }
        }
        if (channel.isNullOrEmpty() || start == null || stop == null || stop <= start) return null
        return EpgProgram(
            channelId = channel,
            title = title.orEmpty(),
            description = description?.takeIf { it.isNotEmpty() },
            startTime = start,
            endTime = stop,
            category = category?.takeIf { it.isNotEmpty() },
        )
    }

    private companion object {
        const val BATCH_SIZE = 500

        /**
         * An XMLTV time, "yyyyMMddHHmmss +hhmm": the offset is optional (UTC without it) and the
         * seconds may be left out. Null when the text is not such a time.
         */
        fun parseTime(value: String?): Long? {
            val text = value?.trim() ?: return null
            val digits = text.takeWhile { it.isDigit() }
            if (digits.length != 12 && digits.length != 14) return null
            val zone = text.substring(digits.length).trim()
            val offsetMinutes = when {
                zone.isEmpty() -> 0
                OFFSET.matches(zone) -> {
                    val minutes = zone.substring(1, 3).toInt() * 60 + zone.substring(3, 5).toInt()
                    if (zone[0] == '-') -minutes else minutes
                }
                else -> return null
            }
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.clear()
            calendar.isLenient = false
            calendar.set(
                digits.substring(0, 4).toInt(),
                digits.substring(4, 6).toInt() - 1,
                digits.substring(6, 8).toInt(),
                digits.substring(8, 10).toInt(),
                digits.substring(10, 12).toInt(),
                if (digits.length == 14) digits.substring(12, 14).toInt() else 0,
            )
            val utcMs = runCatching { calendar.timeInMillis }.getOrNull() ?: return null
            return utcMs - offsetMinutes * 60_000L
        }

        private val OFFSET = Regex("""[+-]\d{4}""")
    }
}
