/*
 * Reads one tmdb_cache entry for TmdbCacheDaoImpl and maps its four columns into a
 * TmdbCacheEntity, or returns null when no row matches. call goes through readEntry for every
 * kind. Each run closes the cursor and releases the statement, so an instance serves a single
 * execution.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TmdbCacheQuery implements Callable<Object> {
  public final RoomSQLiteQuery query;

  /**
   * Only owner.database is used, to run the query.
   */
  public final TmdbCacheDaoImpl owner;

  /**
   * Kind 0 and any other kind reach branches with identical code, so the kind does not change the
   * result.
   */
  public final int queryKind;

  public TmdbCacheQuery(final TmdbCacheDaoImpl owner, final RoomSQLiteQuery query, final int queryKind) {
    this.queryKind = queryKind;
    this.owner = owner;
    this.query = query;
  }

  public TmdbCacheEntity readEntry() {
    switch (queryKind) {
      case 0: {
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        try {
          // Indexes are looked up by name before the cursor moves, so a missing column throws even
          // on a cache miss.
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(cursor, "cacheKey");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
          final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(cursor, "cachedAt");
          final int _cursorIndexOfTtlMillis = CursorUtil.getColumnIndexOrThrow(cursor, "ttlMillis");
          final TmdbCacheEntity _result;
          // Only the first row is read; any further rows the SQL returns are ignored.
          if (cursor.moveToFirst()) {
            final String _tmpCacheKey;
            _tmpCacheKey = cursor.getString(_cursorIndexOfCacheKey);
            final String _tmpJsonData;
            _tmpJsonData = cursor.getString(_cursorIndexOfJsonData);
            final long _tmpCachedAt;
            _tmpCachedAt = cursor.getLong(_cursorIndexOfCachedAt);
            final long _tmpTtlMillis;
            _tmpTtlMillis = cursor.getLong(_cursorIndexOfTtlMillis);
            // cachedAt and ttlMillis stay raw longs. Their sum is the expiry that
            // TmdbCacheStatement compares in its delete; for example, cachedAt 1000 with ttl 500
            // expires at 1500.
            _result = new TmdbCacheEntity(_tmpCacheKey,_tmpJsonData,_tmpCachedAt,_tmpTtlMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          // Released in finally, so a thrown column lookup still returns the statement to Room's
          // pool.
          query.release();
        }
      }
      default: {
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        try {
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(cursor, "cacheKey");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
          final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(cursor, "cachedAt");
          final int _cursorIndexOfTtlMillis = CursorUtil.getColumnIndexOrThrow(cursor, "ttlMillis");
          final TmdbCacheEntity _result;
          if (cursor.moveToFirst()) {
            final String _tmpCacheKey;
            _tmpCacheKey = cursor.getString(_cursorIndexOfCacheKey);
            final String _tmpJsonData;
            _tmpJsonData = cursor.getString(_cursorIndexOfJsonData);
            final long _tmpCachedAt;
            _tmpCachedAt = cursor.getLong(_cursorIndexOfCachedAt);
            final long _tmpTtlMillis;
            _tmpTtlMillis = cursor.getLong(_cursorIndexOfTtlMillis);
            _result = new TmdbCacheEntity(_tmpCacheKey,_tmpJsonData,_tmpCachedAt,_tmpTtlMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          query.release();
        }
      }
    }
  }

  @Override
  public Object call() {
    switch (queryKind) {
      case 0:
        return readEntry();
      default:
        return readEntry();
    }
  }
}
