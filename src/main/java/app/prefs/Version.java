/*
 * Parses audio delay lines, the reverse of the "key=value" formatting.
 */
package app.prefs;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Reads one "channelId=delayMs" line of the "audio_delays" preference into a pair. A line without
 * a number after "=" gives a delay of 0.
 */
public final class Version implements Function1 {
    public static final Version INSTANCE = new Version();

    @Override
    public final Object invoke(Object line) {
        String entry = (String) line;
        // Splits at the first "=": "c1=250" gives (c1, 250) and "c1=-40" gives (c1, -40). "c1"
        // alone keeps the whole line as the id, and "c1=x", or a number past Int range, gives 0.
        Integer delay = StringsKt.toIntOrNull(StringsKt.substringAfter(entry, "=", ""));
        return new Pair(StringsKt.substringBefore(entry, "=", entry), Integer.valueOf(delay != null ? delay.intValue() : 0));
    }
}
