/*
 * Reads favorite_lists rows through the DAO's database and maps each row to a FavoriteListEntity,
 * returning either a list or one nullable entity. The kind chosen by FavoriteListDaoImpl decides
 * both the result shape and who releases the pooled query. One-shot kinds release it in their
 * finally block. The Flow-backed kind keeps it for repeated runs and releases it from finalize.
 * Columns are looked up by name on each run, so their position in the result does not matter.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.FavoriteListEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FavoriteListQueryCallable implements Callable {
    // 0: list for a profile, 1: single list by id, 2: list for a profile backing a Flow
    public final int kind;
    public final FavoriteListDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FavoriteListQueryCallable(FavoriteListDaoImpl favoriteListDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = favoriteListDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Kind 0 and the fallback build the same list; they differ only in whether the query is
     * released afterwards.
     */
    public final ArrayList<FavoriteListEntity> queryList() {
        switch (this.kind) {
            case 0:
                Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
                try {
                    // getColumnIndexOrThrow fails at once if the result lacks a column, instead of
                    // reading a wrong index later.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "iconName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "channelIds");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sortOrder");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                    // The cursor count presizes the list; an empty result gives an empty list, not
                    // null.
                    ArrayList<FavoriteListEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Argument order must match the FavoriteListEntity constructor: id,
                        // profileId, name, iconName, channelIds, sortOrder, tags.
                        arrayList.add(new FavoriteListEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getString(columnIndexOrThrow7)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Kind 0 runs only once, so the pooled query goes back to Room here and must
                    // not be used again.
                    this.statement.release();
                }
            default:
                // The statement is released in finalize() for Flow-backed queries
                Cursor query2 = DBUtil.query(this.dao.__db, this.statement, false);
                try {
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "profileId");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "iconName");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "channelIds");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "sortOrder");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "tags");
                    ArrayList<FavoriteListEntity> arrayList2 = new ArrayList<>(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList2.add(new FavoriteListEntity(query2.getLong(columnIndexOrThrow8), query2.getLong(columnIndexOrThrow9), query2.getString(columnIndexOrThrow10), query2.getString(columnIndexOrThrow11), query2.getString(columnIndexOrThrow12), query2.getInt(columnIndexOrThrow13), query2.getString(columnIndexOrThrow14)));
                    }
                    return arrayList2;
                } finally {
                    // Only the cursor is closed here; the query is kept because the Flow calls
                    // this again on each change to the table.
                    query2.close();
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryList();
            case 1:
                // Kind 1 reads only the first row, returns null when the cursor is empty and
                // ignores any further rows.
                Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "iconName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "channelIds");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sortOrder");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                    FavoriteListEntity favoriteListEntity = null;
                    if (query.moveToFirst()) {
                        favoriteListEntity = new FavoriteListEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getString(columnIndexOrThrow7));
                    }
                    return favoriteListEntity;
                } finally {
                    query.close();
                    // Released in finally, so the query goes back to the pool even if the mapping
                    // throws.
                    this.statement.release();
                }
            // Any other kind, including the Flow kind 2, returns the list without releasing the
            // query.
            default:
                return queryList();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Only kind 2 releases here, matching the branch in queryList that skipped the release;
        // the other kinds already released after their single run.
        switch (this.kind) {
            case 2:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
