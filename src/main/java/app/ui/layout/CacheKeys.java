package app.ui.layout;

import java.util.WeakHashMap;

/**
 * Each factory reads InsetsHolder.viewMap only to force its initialization before building the
 * result.
 */
public final class CacheKeys {
    public static final CacheKey createKey(int minMainAxisSize, String key) {
        // Reading the holder makes sure it is initialized.
        WeakHashMap viewMap = InsetsHolder.viewMap;
        return new CacheKey(minMainAxisSize, key);
    }

    public static final CacheResource createResource(int width, String fontPath) {
        // Reading the holder makes sure it is initialized.
        WeakHashMap viewMap = InsetsHolder.viewMap;
        return new CacheResource(new Constraints(0, 0, 0, 0), fontPath);
    }
}
