package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.dao.FavoriteListDao;
import com.brivetor.streamla.data.db.entity.FavoriteListEntity;

import coroutines.Continuation;
import dbutil.QueryExecutor;
import flow.Flow;

/**
 * Room DAO for favorite_lists. The kind codes passed to each callable select insert or update, id
 * or profile delete, and one-shot or Flow query.
 */
public final class FavoriteListDaoImpl implements FavoriteListDao {
    public final RoomDatabase __db;
    public final InsertAdapter __insertAdapterOfFavoriteListEntity;
    public final UpdateAdapter __updateAdapterOfFavoriteListEntity;
    public final FavoriteListDeleteStatement __preparedStmtOfDelete;
    public final FavoriteListDeleteStatement __preparedStmtOfDeleteForProfile;

    public FavoriteListDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertAdapterOfFavoriteListEntity = new InsertAdapter(this, __db2, 2);
        this.__updateAdapterOfFavoriteListEntity = new UpdateAdapter(this, __db2, 1);
        this.__preparedStmtOfDelete = new FavoriteListDeleteStatement(__db2, 0);
        this.__preparedStmtOfDeleteForProfile = new FavoriteListDeleteStatement(__db2, 1);
    }

    @Override
    public final Object insert(FavoriteListEntity favoriteListEntity, Continuation continuation) {
        return QueryExecutor.execute(this.__db, new FavoriteListWriteCallable(this, favoriteListEntity, 0), continuation);
    }

    @Override
    public final Object update(FavoriteListEntity favoriteListEntity, Continuation continuation) {
        return QueryExecutor.execute(this.__db, new FavoriteListWriteCallable(this, favoriteListEntity, 1), continuation);
    }

    @Override
    public final Object delete(long id, Continuation continuation) {
        return QueryExecutor.execute(this.__db, new FavoriteListDeleteCallable(this, id, 0), continuation);
    }

    /**
     * Uses kind 2 so the bound statement survives every re-run of the Flow. It is released only
     * when the callable is finalized.
     */
    @Override
    public final Flow getByProfile(long profileId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.p(1, "SELECT * FROM favorite_lists WHERE profileId = ? ORDER BY sortOrder ASC");
        acquire.bindLong(1, profileId);
        return QueryExecutor.createFlow(this.__db, false, new String[]{"favorite_lists"}, new FavoriteListQueryCallable(this, acquire, 2));
    }

    /**
     * Uses kind 0 so the statement is released right after the single read.
     */
    @Override
    public final Object getByProfileOnce(long profileId, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.p(1, "SELECT * FROM favorite_lists WHERE profileId = ? ORDER BY sortOrder ASC");
        acquire.bindLong(1, profileId);
        return QueryExecutor.executeQuery(this.__db, new CancellationSignal(), new FavoriteListQueryCallable(this, acquire, 0), continuation);
    }

    @Override
    public final Object deleteForProfile(long profileId, Continuation continuation) {
        return QueryExecutor.execute(this.__db, new FavoriteListDeleteCallable(this, profileId, 1), continuation);
    }

    @Override
    public final Object getById(long id, Continuation continuation) {
        // Resolves to null when no list has this id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.p(1, "SELECT * FROM favorite_lists WHERE id = ?");
        acquire.bindLong(1, id);
        return QueryExecutor.executeQuery(this.__db, new CancellationSignal(), new FavoriteListQueryCallable(this, acquire, 1), continuation);
    }
}
