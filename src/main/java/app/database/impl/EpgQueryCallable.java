/*
 * Runs a prepared guide query on the DAO's database and shapes the cursor by kind: an integer, a
 * nullable latest end time, a single programme, or a list of programme entities. The cursor always
 * closes in call. The statement is also released there, except for kind 5, which frees it in
 * finalize.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivetor.streamla.data.db.entity.EpgProgramEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one epg_programs query of EpgDaoImpl: kind 0 the current programme or null, 1 and 2 lists,
 * 3 and 6 counts, 4 the latest end time or null, 5 the searched list of the Flow. Kind 5 releases
 * its statement when finalized, the others after reading.
 */
public final class EpgQueryCallable implements Callable {
    public final EpgDaoImpl dao;
    public final RoomSQLiteQuery query;
    /**
     * Kinds 1 and 2 and any kind not listed fall through to the list mapping; only kind 0 cuts the
     * list down to one row.
     */
    public final int kind;

    public EpgQueryCallable(EpgDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            switch (kind) {
                case 3:
                case 6:
                    // An empty result counts as 0.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                case 4:
                    // MAX over no rows is NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                default:
                    // Columns are found by name, so the query must select all seven of them.
                    int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int indexStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int indexEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int indexCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    ArrayList programs = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // description and category become null when NULL; the other columns are
                        // read without a null check.
                        programs.add(new EpgProgramEntity(cursor.getLong(indexId), cursor.getString(indexChannelId),
                                cursor.getString(indexTitle), cursor.isNull(indexDescription) ? null : cursor.getString(indexDescription),
                                cursor.getLong(indexStartTime), cursor.getLong(indexEndTime),
                                cursor.isNull(indexCategory) ? null : cursor.getString(indexCategory)));
                    }
                    // Every row is mapped before the first is returned, and an empty result gives
                    // null.
                    if (kind == 0) {
                        return programs.isEmpty() ? null : programs.get(0);
                    }
                    return programs;
            }
        } finally {
            cursor.close();
            // Kind 5 keeps its statement bound, so call can run again.
            if (kind != 5) {
                query.release();
            }
        }
    }

    @Override
    public final void finalize() {
        // This is the counterpart of the release in call: for any kind exactly one of the two
        // runs, and finalize runs at garbage collection.
        if (kind == 5) {
            query.release();
        }
    }
}
