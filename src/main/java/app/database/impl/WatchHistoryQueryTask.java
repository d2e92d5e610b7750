/*
 * Reads rows through WatchHistoryDaoImpl's database with an already bound RoomSQLiteQuery and
 * turns them into objects, with mode choosing the row shape. Modes 0 to 3 map full watch-history
 * rows to WatchHistoryEntity lists, mode 4 gives ChannelViewCount, mode 6 gives ChannelProgress,
 * and modes 5 and 7 give lists of first-column strings. Any other mode yields at most one
 * WatchHistoryEntity. The mode also decides who releases the query: call releases it at once on
 * the single-row path, while the list modes leave that to finalize, so their call can run more
 * than once.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.WatchHistoryEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WatchHistoryQueryTask implements Callable {
    /**
     * Read in call, queryList and finalize; it must agree with the SQL in statement, because each
     * case assumes a particular column layout.
     */
    public final int mode;
    /**
     * The DAO, not the RoomDatabase; every case reads its database field.
     */
    public final WatchHistoryDaoImpl database;
    /**
     * Released by this task, either at the end of call or in finalize depending on mode, so
     * ownership passes to the task once it is handed in.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Nothing runs until call, and no arguments are bound in this class, so the query must arrive
     * fully bound.
     */
    public WatchHistoryQueryTask(WatchHistoryDaoImpl watchHistoryDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int mode) {
        this.mode = mode;
        this.database = watchHistoryDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Public and switches on mode by itself, so calling it directly with mode 8 or higher returns
     * a string list from the default branch instead of the single entity call would give.
     */
    public final ArrayList queryList() {
        int mode = this.mode;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        WatchHistoryDaoImpl watchHistoryDaoImpl = this.database;
        switch (mode) {
            case 0:
                RoomDatabase db = watchHistoryDaoImpl.database;
                RoomSQLiteQuery statement = roomSQLiteQuery;
                // No release here: for modes 0 to 7 the query stays bound so the same task can
                // query again, and finalize returns it later.
                Cursor cursor = DBUtil.query(db, statement, false);
                try {
                    // Columns are looked up by name once, before the loop; a name missing from the
                    // SELECT throws before any row is read, so the query must return all twelve
                    // columns under these names.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "watchedAt");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "durationWatched");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "positionMs");
                    // Capacity comes from the row count; an empty result gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row and stops after the last, so each row
                    // adds exactly one element and the list keeps the SQL's row order.
                    while (cursor.moveToNext()) {
                        // Only programTitle and logoUrl are checked for SQL NULL and passed on as
                        // null; the other columns are read directly in the constructor's argument
                        // order, with progress read as a float.
                        arrayList.add(new WatchHistoryEntity(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getLong(columnIndexOrThrow8), cursor.getLong(columnIndexOrThrow9), cursor.getFloat(columnIndexOrThrow10), cursor.getString(columnIndexOrThrow11), cursor.getLong(columnIndexOrThrow12)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or constructor
                    // throws; the exception then reaches the caller of call.
                    cursor.close();
                }
            // Cases 1 to 3 repeat case 0 exactly and differ only in the query handed in, so a
            // column change must be made in all four and in the single-row path of call.
            case 1:
                RoomDatabase roomDatabase = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery2 = roomSQLiteQuery;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery2, false);
                try {
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "channelName");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "programTitle");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "streamUrl");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "watchedAt");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "durationWatched");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "progress");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "positionMs");
                    ArrayList arrayList2 = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList2.add(new WatchHistoryEntity(query.getLong(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19), query.getLong(columnIndexOrThrow20), query.getLong(columnIndexOrThrow21), query.getFloat(columnIndexOrThrow22), query.getString(columnIndexOrThrow23), query.getLong(columnIndexOrThrow24)));
                    }
                    return arrayList2;
                } finally {
                    query.close();
                }
            case 2:
                RoomDatabase roomDatabase2 = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery3 = roomSQLiteQuery;
                Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery3, false);
                try {
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "profileId");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "channelName");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "programTitle");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "logoUrl");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "streamUrl");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "watchedAt");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query2, "durationWatched");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query2, "progress");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query2, "contentType");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query2, "positionMs");
                    ArrayList arrayList3 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList3.add(new WatchHistoryEntity(query2.getLong(columnIndexOrThrow25), query2.getLong(columnIndexOrThrow26), query2.getString(columnIndexOrThrow27), query2.getString(columnIndexOrThrow28), query2.isNull(columnIndexOrThrow29) ? null : query2.getString(columnIndexOrThrow29), query2.isNull(columnIndexOrThrow30) ? null : query2.getString(columnIndexOrThrow30), query2.getString(columnIndexOrThrow31), query2.getLong(columnIndexOrThrow32), query2.getLong(columnIndexOrThrow33), query2.getFloat(columnIndexOrThrow34), query2.getString(columnIndexOrThrow35), query2.getLong(columnIndexOrThrow36)));
                    }
                    return arrayList3;
                } finally {
                    query2.close();
                }
            case 3:
                RoomDatabase roomDatabase3 = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery4 = roomSQLiteQuery;
                Cursor query3 = DBUtil.query(roomDatabase3, roomSQLiteQuery4, false);
                try {
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query3, "profileId");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query3, "channelId");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query3, "channelName");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query3, "programTitle");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query3, "logoUrl");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query3, "streamUrl");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query3, "watchedAt");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query3, "durationWatched");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query3, "progress");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query3, "contentType");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query3, "positionMs");
                    ArrayList arrayList4 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        arrayList4.add(new WatchHistoryEntity(query3.getLong(columnIndexOrThrow37), query3.getLong(columnIndexOrThrow38), query3.getString(columnIndexOrThrow39), query3.getString(columnIndexOrThrow40), query3.isNull(columnIndexOrThrow41) ? null : query3.getString(columnIndexOrThrow41), query3.isNull(columnIndexOrThrow42) ? null : query3.getString(columnIndexOrThrow42), query3.getString(columnIndexOrThrow43), query3.getLong(columnIndexOrThrow44), query3.getLong(columnIndexOrThrow45), query3.getFloat(columnIndexOrThrow46), query3.getString(columnIndexOrThrow47), query3.getLong(columnIndexOrThrow48)));
                    }
                    return arrayList4;
                } finally {
                    query3.close();
                }
            case 4:
                RoomDatabase roomDatabase4 = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery5 = roomSQLiteQuery;
                Cursor query4 = DBUtil.query(roomDatabase4, roomSQLiteQuery5, false);
                try {
                    // This shape and the ones below read by position, not by name, so column
                    // aliases in the SQL do not matter, only the column order.
                    ArrayList arrayList5 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        // Column 0 is the channel id and column 1 the int count; a row ("news",
                        // 12) becomes ChannelViewCount(channelId=news, viewCount=12).
                        arrayList5.add(new ChannelViewCount(query4.getString(0), query4.getInt(1)));
                    }
                    return arrayList5;
                } finally {
                    query4.close();
                }
            case 5:
                RoomDatabase roomDatabase5 = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery6 = roomSQLiteQuery;
                Cursor query5 = DBUtil.query(roomDatabase5, roomSQLiteQuery6, false);
                try {
                    ArrayList arrayList6 = new ArrayList(query5.getCount());
                    while (query5.moveToNext()) {
                        // Only column 0 is read as a string; any further selected columns are
                        // ignored.
                        arrayList6.add(query5.getString(0));
                    }
                    return arrayList6;
                } finally {
                    query5.close();
                }
            case 6:
                RoomDatabase roomDatabase6 = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery7 = roomSQLiteQuery;
                Cursor query6 = DBUtil.query(roomDatabase6, roomSQLiteQuery7, false);
                try {
                    ArrayList arrayList7 = new ArrayList(query6.getCount());
                    while (query6.moveToNext()) {
                        // Column 0 is the channel id, 1 the float progress and 2 the position in
                        // milliseconds; a row ("news", 0.5, 90000) becomes
                        // ChannelProgress(channelId=news, progress=0.5, positionMs=90000).
                        arrayList7.add(new ChannelProgress(query6.getString(0), query6.getFloat(1), query6.getLong(2)));
                    }
                    return arrayList7;
                } finally {
                    query6.close();
                }
            // Reached from call only for mode 7, which therefore behaves exactly like mode 5.
            default:
                RoomDatabase roomDatabase7 = watchHistoryDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery8 = roomSQLiteQuery;
                Cursor query7 = DBUtil.query(roomDatabase7, roomSQLiteQuery8, false);
                try {
                    ArrayList arrayList8 = new ArrayList(query7.getCount());
                    while (query7.moveToNext()) {
                        arrayList8.add(query7.getString(0));
                    }
                    return arrayList8;
                } finally {
                    query7.close();
                }
        }
    }

    /**
     * Returns an ArrayList for modes 0 to 7 and a WatchHistoryEntity or null otherwise, so the
     * caller must cast according to the mode it chose.
     */
    @Override
    public final Object call() {
        // Modes 0 to 7 each delegate to queryList, which switches on mode again; every other
        // value, negatives included, takes the single-row path below.
        switch (this.mode) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            case 2:
                return queryList();
            case 3:
                return queryList();
            case 4:
                return queryList();
            case 5:
                return queryList();
            case 6:
                return queryList();
            case 7:
                return queryList();
            default:
                {
                    RoomDatabase roomDatabase = this.database.database;
                    RoomSQLiteQuery roomSQLiteQuery = this.statement;
                    Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "channelName");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "programTitle");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "streamUrl");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "watchedAt");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "durationWatched");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "progress");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "positionMs");
                        // Starts as null, so an empty result needs no separate branch.
                        WatchHistoryEntity watchHistoryEntity = null;
                        // Only the first row is read: extra rows are ignored, and an empty result
                        // returns null, which callers of this mode must handle.
                        if (query.moveToFirst()) {
                            watchHistoryEntity = new WatchHistoryEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getFloat(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getLong(columnIndexOrThrow12));
                        }
                        return watchHistoryEntity;
                    } finally {
                        query.close();
                        // Here the query is released right after its one read, after the cursor is
                        // closed, so finalize does nothing with it for these modes.
                        roomSQLiteQuery.release();
                    }
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Releases the query only for modes 0 to 7, whose call leaves it bound; this runs only
        // when the task is garbage collected, which may be long after call returns.
        switch (this.mode) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            case 4:
                this.statement.release();
                return;
            case 5:
                this.statement.release();
                return;
            case 6:
                this.statement.release();
                return;
            case 7:
                this.statement.release();
                return;
            default:
                // Object's finalize does nothing, so single-row modes, which already released in
                // call, release nothing here.
                super.finalize();
                return;
        }
    }
}
