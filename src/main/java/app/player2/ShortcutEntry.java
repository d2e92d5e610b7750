/*
 * Browse entry that points at a shortcut source; it reports no channel count and builds its key
 * from the source, with equality and hashing over source and label.
 */
package app.player2;

/**
 * A shortcut entry: the playing channel, recently played, favourites, or a whole category.
 */
public final class ShortcutEntry implements BrowseEntry {
    public final String label;
    public final ShortcutSource source;

    public ShortcutEntry(ShortcutSource source, String label) {
        this.source = source;
        this.label = label;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    /**
     * Always 0, whatever the source holds.
     */
    @Override
    public final int getChannelCount() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutEntry)) {
            return false;
        }
        ShortcutEntry shortcutEntry = (ShortcutEntry) obj;
        return app.graphics.M_2.n0(this.source, shortcutEntry.source) && app.graphics.M_2.n0(this.label, shortcutEntry.label);
    }

    @Override
    public final String getKey() {
        // Each of the three SpecialShortcut singletons maps to a fixed "s:" string; a
        // CategoryShortcut for "News" gives "s:News", kept apart from that Category2's own
        // "c:News" key.
        ShortcutSource shortcutSource = this.source;
        String appendString;
        if (app.graphics.M_2.n0(shortcutSource, SpecialShortcut.favourites)) {
            return "s:playing";
        }
        if (app.graphics.M_2.n0(shortcutSource, SpecialShortcut.playingGroup)) {
            return "s:recent";
        }
        if (app.graphics.M_2.n0(shortcutSource, SpecialShortcut.recentlyPlayed)) {
            return "s:favourites";
        }
        // A category shortcut's key is "s:" plus the category name, so a category named "recent"
        // gets the same key as the playing group's shortcut.
        if (shortcutSource instanceof CategoryShortcut) {
            appendString = r.a_2.m("s:", ((CategoryShortcut) shortcutSource).category.name);
        } else {
            // Any other ShortcutSource implementation throws NoWhenBranchMatchedException, so
            // adding one requires a new branch here.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return appendString;
    }

    @Override
    public final int hashCode() {
        // Hash mixes source and label, the fields equals compares.
        return this.label.hashCode() + (this.source.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Shortcut(source=" + this.source + ", label=" + this.label + ")";
    }
}
