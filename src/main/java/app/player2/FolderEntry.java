/*
 * Browse entry for a folder that groups categories; its key depends only on folderKey, while
 * equality and hashing also cover label, count and the set of category names.
 */
package app.player2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A folder entry at a browse level: a group of categories under one key, with a label,
 * a channel count and the names of the grouped categories.
 */
public final class FolderEntry implements BrowseEntry {
    public final String folderKey;
    public final String label;
    public final int channelCount;
    public final Set categoryNames;

    /**
     * Arguments come as key, count, label, names, an order different from the fields; the category
     * names must be a LinkedHashSet, which keeps insertion order.
     */
    public FolderEntry(String folderKey, int channelCount, String label, LinkedHashSet categoryNames) {
        app.graphics.M_2.t0(folderKey, "folderKey");
        app.graphics.M_2.t0(label, "label");
        this.folderKey = folderKey;
        this.label = label;
        this.channelCount = channelCount;
        this.categoryNames = categoryNames;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final int getChannelCount() {
        return this.channelCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderEntry)) {
            return false;
        }
        FolderEntry folderEntry = (FolderEntry) obj;
        return app.graphics.M_2.n0(this.folderKey, folderEntry.folderKey) && app.graphics.M_2.n0(this.label, folderEntry.label) && this.channelCount == folderEntry.channelCount && app.graphics.M_2.n0(this.categoryNames, folderEntry.categoryNames);
    }

    /**
     * Key is "f:" plus folderKey, e.g. "Movies" gives "f:Movies", distinct from the "c:" prefix
     * Category2 uses for a category of the same name.
     */
    @Override
    public final String getKey() {
        return "f:" + this.folderKey;
    }

    @Override
    public final int hashCode() {
        // A Set's hash is the sum of its element hashes, so the order of the category names does
        // not change it.
        return this.categoryNames.hashCode() + ((A.e_2.q(this.label, this.folderKey.hashCode() * 31, 31) + this.channelCount) * 31);
    }

    @Override
    public final String toString() {
        return "Folder(folderKey=" + this.folderKey + ", label=" + this.label + ", channelCount=" + this.channelCount + ", categoryNames=" + this.categoryNames + ")";
    }
}
