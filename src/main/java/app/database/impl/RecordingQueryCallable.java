/*
 * Turns a pooled RoomSQLiteQuery on the recordings table into a result when Room invokes call.
 * RecordingDaoImpl picks the kind per method: lists for the scheduled, completed, active and
 * all-recordings Flows, one entity or null for lookups, and an Integer count. Every branch opens a
 * cursor through DBUtil, maps columns by name into RecordingEntity objects and closes the cursor
 * in a finally block. One-shot reads release the query right after reading; list callables keep it
 * across Flow re-runs and release it in finalize.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.RecordingEntity;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecordingQueryCallable implements Callable {
    // 0-2 and 6 read lists, 3-4 a single entity, 5 the completed count.
    public final int kind;
    /**
     * Only its database field is read by this class.
     */
    public final RecordingDaoImpl dao;
    /**
     * Pooled query with its arguments already bound by the DAO method; list kinds reuse it for
     * every Flow emission, so their branches leave it unreleased.
     */
    public final RoomSQLiteQuery query;

    public RecordingQueryCallable(RecordingDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Kinds come from RecordingDaoImpl: 0 getScheduled, 1 getCompleted, 2 getActive, 3
        // getById, 4 getByChannelAndTime, 5 getCompletedCount, 6 getAll. readList, readEntity and
        // finalize switch on kind again, so a new kind has to be routed consistently in all of
        // them.
        switch (kind) {
            case 0:
                // Kind 0 returns the ArrayList itself, which the Flow from getScheduled emits as
                // one value.
                return readList();
            case 1:
                return readList();
            case 2:
                return readList();
            case 3:
                // The entity or null is handed back unchanged as the suspending getById result.
                return readEntity();
            case 4:
                return readEntity();
            // COUNT(*) yields one row whose first column holds the total; three completed
            // recordings give 3, boxed to an Integer because call returns Object. The moveToFirst
            // guard falls back to 0 if the cursor has no row.
            case 5: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                // The false argument tells DBUtil not to copy the cursor first, so rows are read
                // straight from the database cursor.
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getInt(0);
                    }
                    return 0;
                } finally {
                    // The cursor is closed before the query is released. Both happen even when
                    // reading throws, because this one-shot query is never run again.
                    cursor.close();
                    query.release();
                }
            }
            default:
                // Kind 6 (getAll) and any other unlisted kind land here and read a list.
                return readList();
        }
    }

    /**
     * Builds the full result list for the Flow-backed kinds. Each case applies the same column
     * mapping to a different query. None of them releases the query, which stays alive for the
     * next re-run.
     */
    public final ArrayList readList() {
        switch (kind) {
            // Kind 0, getScheduled: rows with status 'SCHEDULED' sorted by startTime ascending, so
            // index 0 holds the smallest startTime.
            case 0: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Column indexes are looked up by name once per run, not per row.
                    // getColumnIndexOrThrow throws if the result lacks any of these twelve
                    // columns, so the SELECT * queries must keep exposing them all.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int programTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int preRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preRollMinutes");
                    int postRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postRollMinutes");
                    // Capacity is sized to the row count so the list never grows while filling; an
                    // empty result yields an empty list, not null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both moves onto each
                    // row and ends the loop after the last one.
                    while (cursor.moveToNext()) {
                        // Each value is read through its cached index; startTime and endTime are
                        // read as longs and the two roll columns as ints, matching the
                        // constructor's parameter types.
                        long id = cursor.getLong(idIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        String channelName = cursor.getString(channelNameIndex);
                        String programTitle = cursor.getString(programTitleIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        String status = cursor.getString(statusIndex);
                        // filePath and seriesId are the only columns checked for SQL NULL and may
                        // come back null; the other text columns are read with getString directly.
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String recurring = cursor.getString(recurringIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        int preRoll = cursor.getInt(preRollIndex);
                        int postRoll = cursor.getInt(postRollIndex);
                        // Arguments must follow RecordingEntity's parameter order, with
                        // preRollMinutes and postRollMinutes as the last two ints.
                        result.add(new RecordingEntity(id, channelId, channelName, programTitle, startTime, endTime, status, filePath, recurring, seriesId, preRoll, postRoll));
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here; the query is released in finalize.
                    cursor.close();
                }
            }
            // Kind 1, getCompleted: the same mapping over rows with status 'COMPLETED', latest
            // start first.
            case 1: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int programTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int preRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preRollMinutes");
                    int postRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postRollMinutes");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        String channelName = cursor.getString(channelNameIndex);
                        String programTitle = cursor.getString(programTitleIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        String status = cursor.getString(statusIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String recurring = cursor.getString(recurringIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        int preRoll = cursor.getInt(preRollIndex);
                        int postRoll = cursor.getInt(postRollIndex);
                        // Rows are appended in cursor order, so the list keeps the query's ORDER
                        // BY startTime DESC.
                        result.add(new RecordingEntity(id, channelId, channelName, programTitle, startTime, endTime, status, filePath, recurring, seriesId, preRoll, postRoll));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 2, getActive: rows with status 'RECORDING', in SQLite's own order, since that
            // query has no ORDER BY.
            case 2: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int programTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int preRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preRollMinutes");
                    int postRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postRollMinutes");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        String channelName = cursor.getString(channelNameIndex);
                        String programTitle = cursor.getString(programTitleIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        String status = cursor.getString(statusIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String recurring = cursor.getString(recurringIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        int preRoll = cursor.getInt(preRollIndex);
                        int postRoll = cursor.getInt(postRollIndex);
                        result.add(new RecordingEntity(id, channelId, channelName, programTitle, startTime, endTime, status, filePath, recurring, seriesId, preRoll, postRoll));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 6, getAll, and any other kind reaching readList: every recording, latest start
            // first.
            default: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int programTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int preRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preRollMinutes");
                    int postRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postRollMinutes");
                    // For 100 recordings the list starts with capacity 100 and ends holding 100
                    // entities, one per row.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        String channelName = cursor.getString(channelNameIndex);
                        String programTitle = cursor.getString(programTitleIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        String status = cursor.getString(statusIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String recurring = cursor.getString(recurringIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        int preRoll = cursor.getInt(preRollIndex);
                        int postRoll = cursor.getInt(postRollIndex);
                        result.add(new RecordingEntity(id, channelId, channelName, programTitle, startTime, endTime, status, filePath, recurring, seriesId, preRoll, postRoll));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Maps at most one row to an entity for the one-shot lookups and returns null when the query
     * matched nothing; unlike readList, it releases the query after use.
     */
    public final RecordingEntity readEntity() {
        switch (kind) {
            // Kind 3, getById: only the first row is mapped, so any further rows with the same id
            // would be ignored.
            case 3: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                // This is the same twelve-column lookup as readList. A missing column throws
                // before any row is read, and the finally block still closes the cursor and
                // releases the query.
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int programTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int preRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preRollMinutes");
                    int postRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postRollMinutes");
                    // Stays null unless moveToFirst finds a row, which is how an absent id reaches
                    // the caller.
                    RecordingEntity entity = null;
                    // moveToFirst rather than a loop: one row is mapped and the cursor is not
                    // advanced further.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        String channelName = cursor.getString(channelNameIndex);
                        String programTitle = cursor.getString(programTitleIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        String status = cursor.getString(statusIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String recurring = cursor.getString(recurringIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        int preRoll = cursor.getInt(preRollIndex);
                        int postRoll = cursor.getInt(postRollIndex);
                        entity = new RecordingEntity(id, channelId, channelName, programTitle, startTime, endTime, status, filePath, recurring, seriesId, preRoll, postRoll);
                    }
                    return entity;
                } finally {
                    cursor.close();
                    // Released after the cursor closes, including on failure, since getById runs
                    // this query only once.
                    query.release();
                }
            }
            // Kind 4, getByChannelAndTime, and any other kind reaching readEntity: the query's
            // LIMIT 1 already caps the cursor at one row.
            default: {
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = this.query;
                // This query carries two bound arguments, channelId at position 1 and startTime at
                // position 2, set by the DAO before the callable ran.
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int programTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int preRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preRollMinutes");
                    int postRollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postRollMinutes");
                    RecordingEntity entity = null;
                    // For a stored recording on channel "A" starting at 1000, a lookup with those
                    // two values returns an entity carrying them; with no such row the method
                    // returns null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        String channelName = cursor.getString(channelNameIndex);
                        String programTitle = cursor.getString(programTitleIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        String status = cursor.getString(statusIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String recurring = cursor.getString(recurringIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        int preRoll = cursor.getInt(preRollIndex);
                        int postRoll = cursor.getInt(postRollIndex);
                        entity = new RecordingEntity(id, channelId, channelName, programTitle, startTime, endTime, status, filePath, recurring, seriesId, preRoll, postRoll);
                    }
                    return entity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }

    // Queries backing observed lists are released only when this callable is collected.
    @Override
    public final void finalize() throws Throwable {
        // Kinds 0, 1, 2 and 6 are the list kinds that keep their query for the life of a Flow.
        // Each release here returns the query to Room's pool, and nothing in this class touches it
        // afterwards.
        switch (kind) {
            case 0:
                query.release();
                return;
            case 1:
                query.release();
                return;
            case 2:
                query.release();
                return;
            case 6:
                query.release();
                return;
            default:
                // Kinds 3, 4 and 5 arrive here, having already released their query in the finally
                // block of their read, so no second release is made.
                super.finalize();
        }
    }
}
