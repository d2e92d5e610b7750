/*
 * Reads playlist rows from the database of a PlaylistDaoImpl and turns each into a PlaylistEntity,
 * returning a list or one nullable entity. The kind fixed at construction picks the result shape
 * and who releases the pooled RoomSQLiteQuery. One-shot kinds release it in a finally after their
 * run. Kind 2 backs a Flow and runs again on each change to the table, so it holds the query until
 * finalize. Columns are found by name on each run, and the four optional source columns are
 * null-checked before they are read.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.PlaylistEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PlaylistQueryCallable implements Callable {
    // 0: list of playlists, 1: single playlist, 2: list backing a Flow
    public final int kind;
    /**
     * Gives the database the cursors are opened on; only its database field is used.
     */
    public final PlaylistDaoImpl dao;
    /**
     * Pooled query with its arguments already bound by the DAO; this callable never rebinds it, so
     * repeated Flow runs reuse the same arguments.
     */
    public final RoomSQLiteQuery statement;

    public PlaylistQueryCallable(PlaylistDaoImpl playlistDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = playlistDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Used by kind 0 and by every kind except 1; the branch taken decides only whether the query
     * is released after the rows are read.
     */
    public final ArrayList<PlaylistEntity> queryPlaylists() {
        switch (this.kind) {
            case 0:
                Cursor query = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    // Every column is required, and getColumnIndexOrThrow throws if the SELECT did
                    // not return it.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "filePath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "channelCount");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lastUpdated");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sourceUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "password");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "epgUrl");
                    // Presized from the cursor count; an empty result yields an empty list, not
                    // null.
                    ArrayList<PlaylistEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Argument order follows the PlaylistEntity constructor: id, name,
                        // filePath, channelCount, lastUpdated, sourceType, then sourceUrl,
                        // username, password and epgUrl. Only those last four are read through
                        // isNull, so an SQL NULL becomes a Java null.
                        arrayList.add(new PlaylistEntity(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Kind 0 runs only once, so the query goes back to Room's pool here and must
                    // not be used afterwards.
                    this.statement.release();
                }
            default:
                // The statement is released in finalize() for Flow-backed queries
                Cursor query2 = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "filePath");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "channelCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "lastUpdated");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "sourceType");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "sourceUrl");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "username");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "password");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "epgUrl");
                    ArrayList<PlaylistEntity> arrayList2 = new ArrayList<>(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList2.add(new PlaylistEntity(query2.getLong(columnIndexOrThrow11), query2.getString(columnIndexOrThrow12), query2.getString(columnIndexOrThrow13), query2.getInt(columnIndexOrThrow14), query2.getLong(columnIndexOrThrow15), query2.getString(columnIndexOrThrow16), query2.isNull(columnIndexOrThrow17) ? null : query2.getString(columnIndexOrThrow17), query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18), query2.isNull(columnIndexOrThrow19) ? null : query2.getString(columnIndexOrThrow19), query2.isNull(columnIndexOrThrow20) ? null : query2.getString(columnIndexOrThrow20)));
                    }
                    return arrayList2;
                } finally {
                    // Only the cursor is closed; the query stays bound for the next Flow emission
                    // and is released by finalize.
                    query2.close();
                }
        }
    }

    @Override
    public final Object call() {
        // Kind 1 returns one entity or null, while kind 0 and any other kind return a list.
        switch (this.kind) {
            case 0:
                return queryPlaylists();
            case 1:
                // Same column lookup and mapping as the list path, but only the first row is read.
                // An empty cursor leaves the result null, and any extra rows are ignored.
                Cursor query = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "filePath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "channelCount");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lastUpdated");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sourceUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "password");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "epgUrl");
                    PlaylistEntity playlistEntity = null;
                    if (query.moveToFirst()) {
                        playlistEntity = new PlaylistEntity(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                    }
                    return playlistEntity;
                } finally {
                    query.close();
                    // Released in finally, so the pooled query goes back even if the mapping
                    // throws.
                    this.statement.release();
                }
            default:
                return queryPlaylists();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 2 never released the query during its runs, so this is its only release; the other
        // kinds released theirs already and defer to the default finalize.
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
