/*
 * A SharedSQLiteStatement whose SQL is chosen by queryType: one UPDATE of the progress fields for
 * a profile and channel, or one of five DELETEs on watch_history.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchHistoryStatement extends SharedSQLiteStatement {
    /**
     * Fixed per instance, so a reused statement always carries the same SQL.
     */
    public final int queryType;

    public WatchHistoryStatement(RoomDatabase roomDatabase, int queryType) {
        super(roomDatabase);
        // createQuery runs only when the statement is first acquired, after queryType is set.
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE watch_history SET progress = ?, durationWatched = ?, positionMs = ?, watchedAt = ? WHERE profileId = ? AND channelId = ?";
            case 1:
                return "DELETE FROM watch_history WHERE id = ?";
            case 2:
                return "DELETE FROM watch_history WHERE profileId = ? AND channelId = ?";
            case 3:
                return "DELETE FROM watch_history WHERE profileId = ?";
            case 4:
                return "DELETE FROM watch_history WHERE profileId = ? AND contentType = ?";
            default:
                // Any queryType outside 0 to 4, negatives included, deletes the rows whose
                // watchedAt is before the bound time.
                return "DELETE FROM watch_history WHERE watchedAt < ?";
        }
    }
}
