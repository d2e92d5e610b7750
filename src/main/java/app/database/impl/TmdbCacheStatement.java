/*
 * Provides the two tmdb_cache deletes shared by TmdbCacheDaoImpl: clear every row, or drop expired
 * entries.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class TmdbCacheStatement extends SharedSQLiteStatement {
  public final int statementKind;

  public TmdbCacheStatement(final RoomDatabase __db, final int statementKind) {
    super(__db);
    this.statementKind=statementKind;
  }

  @Override
  public String createQuery() {
    switch (statementKind) {
      case 0: {
        return "DELETE FROM tmdb_cache";
      }
      default: {
        // Deletes only when the sum is strictly below the bound value: with 2000, cachedAt 1000
        // plus ttl 500 is deleted, while plus ttl 1000 stays.
        return "DELETE FROM tmdb_cache WHERE (cachedAt + ttlMillis) < ?";
      }
    }
  }
}
