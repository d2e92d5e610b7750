/*
 * Builds catch-up playback addresses. One function fills time placeholders in a template, and two
 * regexes split stream URLs of two common layouts into their captured parts.
 */
package app.country

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Catch-up address helpers: template placeholders and the stream URL shapes of the providers. */
object CatchupUrls {

    /** Flussonic stream URL: base path, file name and query (empty when absent). */
    val flussonicPattern = Regex("^(.+)/([^/?#]+)((?:\\?.*)?)$")

    /** Xtream Codes live URL: base, user, password, stream id and extension (empty when absent). */
    val xcPattern = Regex("^([a-z]+://[^/]+)/(?:live/)?([^/?#]+)/([^/?#]+)/(\\d+)((?:\\.[A-Za-z0-9]+)?)(?:[?#].*)?$")

    /**
     * Fills a catch-up template: {utc}/${start} and {utcend}/${end} are the window in epoch
     * seconds, {lutc}/${now}/${timestamp} the current time, {duration}/${duration} the window
     * length and {offset}/${offset} the time since the start, in seconds; {Y} {m} {d} {H} {M} {S}
     * are the start's date fields in [zone].
     */
    fun fillTemplate(template: String, startMs: Long, endMs: Long, nowMs: Long, zone: TimeZone): String {
        // The calendar is set to the window start in the given zone, so every date field describes
        // the start, not the current time.
        val calendar = Calendar.getInstance(zone)
        calendar.timeInMillis = startMs
        // Locale.US keeps the digits ASCII, and the value is padded to two places: 5 becomes "05".
        fun two(field: Int) = String.format(Locale.US, "%02d", calendar.get(field))
        // Each key serves both spellings, {name} and ${name}. Lookup is case-sensitive, so m is
        // the month and M the minute. Seconds come from integer division: a start of 90500 ms
        // gives 90. Calendar months count from 0, hence the +1. The year is not padded. The offset
        // is negative when now is before the start.
        val values = mapOf(
            "utc" to "${startMs / 1000}", "start" to "${startMs / 1000}",
            "utcend" to "${endMs / 1000}", "end" to "${endMs / 1000}",
            "lutc" to "${nowMs / 1000}", "now" to "${nowMs / 1000}", "timestamp" to "${nowMs / 1000}",
            "duration" to "${(endMs - startMs) / 1000}", "offset" to "${(nowMs - startMs) / 1000}",
            "Y" to "${calendar.get(Calendar.YEAR)}", "m" to String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1),
            "d" to two(Calendar.DAY_OF_MONTH), "H" to two(Calendar.HOUR_OF_DAY), "M" to two(Calendar.MINUTE),
            "S" to two(Calendar.SECOND),
        )
        // Unknown placeholders are left as they are.
        return Regex("\\$?\\{([A-Za-z]+)\\}").replace(template) { values[it.groupValues[1]] ?: it.value }
    }
}
