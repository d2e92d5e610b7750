/*
 * Immutable description of a backup: its format version, an optional export time and database
 * version, whether a database is included, four item counts, the preferences JSON and an optional
 * staged file. Equality, hash and toString cover all ten fields, so two instances match only when
 * every field does.
 */
package app.sync;

import java.io.File;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BackupInfo {
    /**
     * May be null; equals compares it null-aware and hashCode counts null as 0.
     */
    public final Long exportedAt;
    public final int favouriteCount;
    public final int formatVersion;
    public final boolean hasDatabase;
    public final int historyCount;
    public final int playlistCount;
    /**
     * Must be non-null: hashCode calls its hashCode directly, unlike the nullable fields.
     */
    public final JSONObject preferences;
    public final int profileCount;
    /**
     * May be null, in which case it contributes 0 to the hash.
     */
    public final File stagedFile;
    /**
     * May be null, handled as exportedAt is.
     */
    public final Integer dbVersion;

    public BackupInfo(int formatVersion, Long exportedAt, Integer dbVersion, boolean hasDatabase, int playlistCount, int profileCount, int favouriteCount, int historyCount, JSONObject preferences, File stagedFile) {
        this.formatVersion = formatVersion;
        this.exportedAt = exportedAt;
        this.dbVersion = dbVersion;
        this.hasDatabase = hasDatabase;
        this.playlistCount = playlistCount;
        this.profileCount = profileCount;
        this.favouriteCount = favouriteCount;
        this.historyCount = historyCount;
        this.preferences = preferences;
        this.stagedFile = stagedFile;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackupInfo)) {
            return false;
        }
        BackupInfo backupInfo = (BackupInfo) other;
        // JSONObject does not override equals, so preferences match only when both refer to the
        // same object.
        return this.formatVersion == backupInfo.formatVersion && Intrinsics.areEqual(this.exportedAt, backupInfo.exportedAt) && Intrinsics.areEqual(this.dbVersion, backupInfo.dbVersion) && this.hasDatabase == backupInfo.hasDatabase && this.playlistCount == backupInfo.playlistCount && this.profileCount == backupInfo.profileCount && this.favouriteCount == backupInfo.favouriteCount && this.historyCount == backupInfo.historyCount && Intrinsics.areEqual(this.preferences, backupInfo.preferences) && Intrinsics.areEqual(this.stagedFile, backupInfo.stagedFile);
    }

    public final int hashCode() {
        int result = this.formatVersion * 31;
        Long exported = this.exportedAt;
        int hashCode = (result + (exported == null ? 0 : exported.hashCode())) * 31;
        Integer version = this.dbVersion;
        // Fields are folded in constructor order, multiplying by 31 at each step; hasDatabase adds
        // 1231 when true and 1237 when false, as Boolean.hashCode does.
        int hashCode2 = (this.preferences.hashCode() + ((((((((((((hashCode + (version == null ? 0 : version.hashCode())) * 31) + (this.hasDatabase ? 1231 : 1237)) * 31) + this.playlistCount) * 31) + this.profileCount) * 31) + this.favouriteCount) * 31) + this.historyCount) * 31)) * 31;
        File file = this.stagedFile;
        return hashCode2 + (file != null ? file.hashCode() : 0);
    }

    public final String toString() {
        return "BackupInfo(formatVersion=" + this.formatVersion + ", exportedAt=" + this.exportedAt + ", dbVersion=" + this.dbVersion + ", hasDatabase=" + this.hasDatabase + ", playlistCount=" + this.playlistCount + ", profileCount=" + this.profileCount + ", favouriteCount=" + this.favouriteCount + ", historyCount=" + this.historyCount + ", preferences=" + this.preferences + ", stagedFile=" + this.stagedFile + ")";
    }
}
