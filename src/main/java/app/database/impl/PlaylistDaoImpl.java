/*
 * Implements the playlist DAO on Room by turning each method into either a bound SQL query or a
 * small callable, then handing it to CoroutinesRoom. CoroutinesRoom runs the work once as a
 * suspending call or repeatedly as a Flow. The constructor builds the adapters and shared
 * statements up front. The callables reach them later through this object's public fields.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import com.brivetor.streamla.data.db.dao.PlaylistDao;
import com.brivetor.streamla.data.db.entity.PlaylistEntity;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

public final class PlaylistDaoImpl implements PlaylistDao {
    /**
     * The one database that every adapter, statement and callable here is bound to;
     * PlaylistUpsertCallable reads it back through this field to open its transaction.
     */
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final MultiEntityUpdateAdapter deleteAdapter;
    public final PlaylistMutationStatement updateStatement;
    public final PlaylistMutationStatement deleteStatement;

    public PlaylistDaoImpl(RoomDatabase databaseValue) {
        this.database = databaseValue;
        insertAdapter = new EntityInsertAdapter(this, databaseValue, 3);
        deleteAdapter = new MultiEntityUpdateAdapter(this, databaseValue, 2);
        updateStatement = new PlaylistMutationStatement(databaseValue, 0);
        deleteStatement = new PlaylistMutationStatement(databaseValue, 1);
    }

    @Override
    public Object delete(long id, Continuation continuation) {
        IdUpdateTask deleteCall = new IdUpdateTask(this, id, 1);
        // Passing true asks Room to run the callable inside a transaction, as every write in this
        // class does; the reads pass false.
        return CoroutinesRoom.execute(database, true, deleteCall, continuation);
    }

    @Override
    public Flow getAll() {
        // The second argument of acquire is the number of ? placeholders, zero here because the
        // query binds nothing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists ORDER BY lastUpdated DESC", 0);
        String[] playlistsTable = new String[]{"playlists"};
        PlaylistQueryCallable allCall = new PlaylistQueryCallable(this, statement, 2);
        // createFlow re-runs the callable and emits a fresh result whenever Room reports a change
        // to a table listed in playlistsTable, so only writes to playlists refresh this stream.
        return CoroutinesRoom.createFlow(database, false, playlistsTable, allCall);
    }

    @Override
    public Object getAllOnce(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists ORDER BY lastUpdated DESC", 0);
        // Same query as getAll but run once; the CancellationSignal lets Room abort the read if
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PlaylistQueryCallable(this, statement, 0), continuation);
    }

    @Override
    public Object getById(long id, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE id = ?", 1);
        // Bind positions start at 1, matching the single ? in the WHERE clause.
        statement.bindLong(1, id);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PlaylistQueryCallable(this, statement, 1), continuation);
    }

    @Override
    public Object insert(PlaylistEntity playlist, Continuation continuation) {
        PlaylistUpsertCallable insertCall = new PlaylistUpsertCallable(this, playlist, 0);
        // The suspended result is whatever PlaylistUpsertCallable returns for kind 0, the Long
        // from insertAdapter.
        return CoroutinesRoom.execute(database, true, insertCall, continuation);
    }

    @Override
    public Object update(PlaylistEntity playlist, Continuation continuation) {
        PlaylistUpsertCallable updateCall = new PlaylistUpsertCallable(this, playlist, 1);
        return CoroutinesRoom.execute(database, true, updateCall, continuation);
    }

    @Override
    public Object updateSourceUrl(long id, String url, Continuation continuation) {
        // Unlike the other callables, DeleteChannelsCallable takes its kind first and this DAO
        // third; id and url are passed through as given.
        DeleteChannelsCallable updateCall = new DeleteChannelsCallable(1, id, this, url);
        return CoroutinesRoom.execute(database, true, updateCall, continuation);
    }
}
