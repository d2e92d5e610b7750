/*
 * Three shared instances, one per preference, all of which join key and value with "=" in the same
 * way.
 */
package app.prefs;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Writes one map entry as the "key=value" line that StreamlaPreferences parses back when it loads
 * the renames and the audio delays.
 */
public final class RenameEntryFormatter implements Function1 {
    public static final RenameEntryFormatter FLIX_CATEGORY_RENAMES = new RenameEntryFormatter();
    public static final RenameEntryFormatter LIVE_TV_FOLDER_RENAMES = new RenameEntryFormatter();
    public static final RenameEntryFormatter AUDIO_DELAYS = new RenameEntryFormatter();

    @Override
    public final Object invoke(Object entry) {
        Map.Entry line = (Map.Entry) entry;
        // Key c1 with value 250 gives "c1=250". Java string concatenation writes a null key or
        // value as the text null.
        return line.getKey() + "=" + line.getValue();
    }
}
