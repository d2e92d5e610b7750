/*
 * Implements the favorite-list data-access interface over Room. Inserts and updates go through
 * entity adapters, and deletes go through shared parameterised statements. Reads go through
 * FavoriteListQueryCallable, whose selector picks a list result, a single row or an observed list.
 * Writes and one-shot reads suspend through CoroutinesRoom.execute, with writes wrapped in a
 * transaction, while getByProfile returns a Flow. The helper callables reach the adapters and
 * statements through the public fields of this instance.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.dao.FavoriteListDao;
import com.brivetor.streamla.data.db.entity.FavoriteListEntity;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

public final class FavoriteListDaoImpl implements FavoriteListDao {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapterOfFavoriteListEntity;
    public final MultiEntityUpdateAdapter __updateAdapterOfFavoriteListEntity;
    public final FavoriteListDeleteStatement __preparedStmtOfDelete;
    public final FavoriteListDeleteStatement __preparedStmtOfDeleteForProfile;

    public FavoriteListDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        // The selectors 2 and 1 are passed to the adapter classes together with this DAO, and
        // those classes interpret them.
        this.__insertAdapterOfFavoriteListEntity = new EntityInsertAdapter(this, __db2, 2);
        this.__updateAdapterOfFavoriteListEntity = new MultiEntityUpdateAdapter(this, __db2, 1);
        // Selector 0 yields the delete-by-id SQL; selector 1 yields the delete-by-profile SQL.
        this.__preparedStmtOfDelete = new FavoriteListDeleteStatement(__db2, 0);
        this.__preparedStmtOfDeleteForProfile = new FavoriteListDeleteStatement(__db2, 1);
    }

    @Override
    public final Object insert(FavoriteListEntity favoriteListEntity, Continuation continuation) {
        // Resolves to the row id returned by the insert adapter, as a Long.
        return CoroutinesRoom.execute(this.__db, true, new FavoriteListWriteCallable(this, favoriteListEntity, 0), continuation);
    }

    @Override
    public final Object update(FavoriteListEntity favoriteListEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new FavoriteListWriteCallable(this, favoriteListEntity, 1), continuation);
    }

    @Override
    public final Object delete(long id, Continuation continuation) {
        // Selector 0 makes FavoriteListDeleteCallable use the delete-by-id statement.
        return CoroutinesRoom.execute(this.__db, true, new FavoriteListDeleteCallable(this, id, 0), continuation);
    }

    @Override
    public final Flow getByProfile(long profileId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM favorite_lists WHERE profileId = ? ORDER BY sortOrder ASC", 1);
        acquire.bindLong(1, profileId);
        // Selector 2 keeps the query held across Flow re-runs, and it is released only when the
        // callable is finalized; the Flow emits again whenever favorite_lists changes.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"favorite_lists"}, new FavoriteListQueryCallable(this, acquire, 2));
    }

    @Override
    public final Object getByProfileOnce(long profileId, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM favorite_lists WHERE profileId = ? ORDER BY sortOrder ASC", 1);
        acquire.bindLong(1, profileId);
        // Selector 0 releases the query right after its single read.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new FavoriteListQueryCallable(this, acquire, 0), continuation);
    }

    @Override
    public final Object deleteForProfile(long profileId, Continuation continuation) {
        // Selector 1 routes to the delete-by-profile statement, which removes every list of that
        // profile in one statement.
        return CoroutinesRoom.execute(this.__db, true, new FavoriteListDeleteCallable(this, profileId, 1), continuation);
    }

    @Override
    public final Object getById(long id, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM favorite_lists WHERE id = ?", 1);
        acquire.bindLong(1, id);
        // Resolves to null when no row has this id.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new FavoriteListQueryCallable(this, acquire, 1), continuation);
    }
}
