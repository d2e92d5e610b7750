/*
 * Room calls createQuery to get the SQL behind this shared statement, and kind alone decides which
 * of five fixed statements it is.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Fixed guide statements of EpgDaoImpl, chosen by kind: 0 clears the staging table, 1 copies it
 * into the guide, 2 clears the guide, 3 deletes programmes ended before a time, 4 shifts all times.
 */
public final class EpgSharedStatement extends SharedSQLiteStatement {
    /**
     * Set once at construction, so a given instance always yields the same SQL.
     */
    public final int kind;

    public EpgSharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM epg_programs_staging";
            case 1:
                // Ids are not copied, so the guide assigns its own.
                return "INSERT INTO epg_programs (channelId, title, description, startTime, endTime, category) SELECT channelId, title, description, startTime, endTime, category FROM epg_programs_staging";
            case 2:
                return "DELETE FROM epg_programs";
            case 3:
                // The comparison is strict, so a programme whose endTime equals the bound is kept.
                return "DELETE FROM epg_programs WHERE endTime < ?";
            default:
                // Every kind outside 0 to 3 lands here. Each placeholder is bound on its own; for
                // example, adding 3600 to a startTime of 1000 gives 4600.
                return "UPDATE epg_programs SET startTime = startTime + ?, endTime = endTime + ?";
        }
    }
}
