/*
 * Implements the TMDB cache data-access interface on Room. Writes go through
 * CoroutinesRoom.execute with the transaction flag set to true. Reads bind a pooled
 * RoomSQLiteQuery and run it outside a transaction, and a CancellationSignal lets a cancelled
 * coroutine stop the query. The insert adapter, built with kind 7, writes tmdb_cache rows with
 * INSERT OR REPLACE. Freshness is decided at read time, by comparing cachedAt plus ttlMillis
 * against the time the caller passes to get.
 */
package app.database.impl;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.util.DBUtil;

import com.brivetor.streamla.data.db.dao.TmdbCacheDao;
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity;

public final class TmdbCacheDaoImpl implements TmdbCacheDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final TmdbCacheStatement deleteStatement;
    public final TmdbCacheStatement updateStatement;

    public TmdbCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        // Kind 7 makes the adapter bind TmdbCacheEntity fields and emit the tmdb_cache INSERT OR
        // REPLACE text.
        this.insertAdapter = new EntityInsertAdapter(this, database, 7);
        this.deleteStatement = new TmdbCacheStatement(database, 0);
        this.updateStatement = new TmdbCacheStatement(database, 1);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object clearAll(Continuation continuation) {
        // true asks CoroutinesRoom to run the task inside a database transaction. put and
        // evictExpired pass the same flag.
        return CoroutinesRoom.execute(this.database, true, new TransactionTask(0, this), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object put(TmdbCacheEntity tmdbCacheEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DbWriteTask(this, 4, tmdbCacheEntity), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object evictExpired(long j, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new IdUpdateTask(this, j, 3), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object get(String str, long j, Continuation continuation) {
        // The second argument to acquire is the number of ? parameters, two here. LIMIT 1 caps the
        // result at one row.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM tmdb_cache WHERE cacheKey = ? AND (cachedAt + ttlMillis) > ? LIMIT 1", 2);
        query.bindString(1, str);
        query.bindLong(2, j);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new TmdbCacheQuery(this, query, 0), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object getAnyAge(String str, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tmdb_cache WHERE cacheKey = ? LIMIT 1", 1);
        query.bindString(1, str);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new TmdbCacheQuery(this, query, 1), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object count(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tmdb_cache", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The lambda closes the cursor and releases the pooled query in finally. The query object
        // must not be used after it runs.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, () -> {
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // COUNT(*) produces one row. The fallback to 0 applies only if the cursor has no
                // first row.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
        }, continuation);
    }
}
