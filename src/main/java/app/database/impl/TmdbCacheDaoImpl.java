package app.database.impl;

import android.os.CancellationSignal;

import com.brivetor.streamla.data.db.dao.TmdbCacheDao;
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity;

/**
 * Room-style DAO for the tmdb_cache table; every call runs on the database through a suspending
 * helper and takes the continuation last.
 */
public final class TmdbCacheDaoImpl implements TmdbCacheDao {
    public final androidx.room.D_2 database;
    public final EntityInsertAdapter insertAdapter;
    public final TmdbCacheStatement deleteStatement;
    public final TmdbCacheStatement updateStatement;

    public TmdbCacheDaoImpl(androidx.room.D_2 database) {
        this.database = database;
        // Kind 7 picks the tmdb_cache insert in EntityInsertAdapter.
        this.insertAdapter = new EntityInsertAdapter(this, database, 7);
        this.deleteStatement = new TmdbCacheStatement(database, 0);
        this.updateStatement = new TmdbCacheStatement(database, 1);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object clearAll(C2.e_2 continuation) {
        return H.a_2.M(this.database, new TransactionTask(0, this), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object put(TmdbCacheEntity tmdbCacheEntity, C2.e_2 continuation) {
        return H.a_2.M(this.database, new DbWriteTask(this, 4, tmdbCacheEntity), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object evictExpired(long j, C2.e_2 continuation) {
        // The long argument is passed on as the cutoff for the eviction task.
        return H.a_2.M(this.database, new IdUpdateTask(this, j, 3), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object get(String str, long j, C2.e_2 continuation) {
        // A row counts as fresh only while cachedAt + ttlMillis is strictly greater than the given
        // time; e.g. cachedAt 1000 and ttl 500 is fresh at 1499 and expired at 1500.
        androidx.room.J_2 query = androidx.room.J_2.p(2,
                "SELECT * FROM tmdb_cache WHERE cacheKey = ? AND (cachedAt + ttlMillis) > ? LIMIT 1");
        query.i(1, str);
        query.J(2, j);
        // A fresh cancellation signal per query lets a cancelled coroutine stop the read.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return H.a_2.L(this.database, cancellationSignal, new TmdbCacheQueryCallable(this, query, 0), continuation);
    }

    @Override // com.brivetor.streamla.data.db.dao.TmdbCacheDao
    public Object getAnyAge(String str, C2.e_2 continuation) {
        // Ignores the TTL, so an expired entry is still returned until it is evicted.
        androidx.room.J_2 query = androidx.room.J_2.p(1, "SELECT * FROM tmdb_cache WHERE cacheKey = ? LIMIT 1");
        query.i(1, str);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return H.a_2.L(this.database, cancellationSignal, new TmdbCacheQueryCallable(this, query, 1), continuation);
    }
}
