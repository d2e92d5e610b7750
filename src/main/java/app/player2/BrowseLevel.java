/*
 * Value holder for one browse level: a title, the path leading to it and the entries shown there,
 * compared and hashed by all three fields.
 */
package app.player2;

import java.util.List;

public final class BrowseLevel {
    public final List<String> path;
    public final List<BrowseEntry> entries;
    public final String title;

    /**
     * Parameter order is title, path, entries, which differs from the field declarations, so
     * positional callers must follow this signature.
     */
    public BrowseLevel(String title, List<String> path, List<BrowseEntry> entries) {
        app.graphics.M_2.t0(path, "path");
        app.graphics.M_2.t0(entries, "entries");
        this.path = path;
        this.title = title;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowseLevel)) {
            return false;
        }
        BrowseLevel browseLevel = (BrowseLevel) obj;
        return app.graphics.M_2.n0(this.path, browseLevel.path) && app.graphics.M_2.n0(this.title, browseLevel.title) && app.graphics.M_2.n0(this.entries, browseLevel.entries);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((path * 31 + title) * 31 + entries), counting a null title as 0,
        // over the same three fields that equals compares.
        int iHashCode = this.path.hashCode() * 31;
        String str = this.title;
        return this.entries.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "BrowseLevel(path=" + this.path + ", title=" + this.title + ", entries=" + this.entries + ")";
    }
}
