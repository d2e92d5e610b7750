/*
 * Runs one prepared series cover query on the owning DAO's database. Depending on queryKind, it
 * turns the cursor into either an Integer count or a list of SeriesCoverEntity. Both branches
 * close the cursor and release the query in finally, which returns the statement to Room's pool
 * after the first call.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.brivetor.streamla.data.db.entity.SeriesCoverEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SeriesCoverQuery implements Callable<Object> {
  // 0 = count for a playlist, anything else = covers by name keys
  public final int queryKind;

  public final SeriesCoverDaoImpl owner;

  public final RoomSQLiteQuery query;

  public SeriesCoverQuery(final SeriesCoverDaoImpl owner, final RoomSQLiteQuery query,
      final int queryKind) {
    this.queryKind = queryKind;
    this.owner = owner;
    this.query = query;
  }

  @Override
  public Object call() {
    switch (queryKind) {
      case 0: {
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        try {
          final Integer _result;
          // An empty cursor gives 0 rather than null; COUNT(*) normally returns exactly one row.
          if (cursor.moveToFirst()) {
            final int _tmp;
            _tmp = cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          cursor.close();
          query.release();
        }
      }
      default: {
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        final ArrayList<SeriesCoverEntity> _result;
        try {
          // Column indexes are looked up by name once, before the loop, and a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
          final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(cursor, "nameKey");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
          // Presizes the list to the row count; zero matches yields an empty list, never null.
          _result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final long _tmpPlaylistId;
            _tmpPlaylistId = cursor.getLong(_cursorIndexOfPlaylistId);
            final String _tmpNameKey;
            _tmpNameKey = cursor.getString(_cursorIndexOfNameKey);
            final String _tmpCoverUrl;
            _tmpCoverUrl = cursor.getString(_cursorIndexOfCoverUrl);
            // Each row's three columns go positionally into the entity constructor.
            _result.add(new SeriesCoverEntity(_tmpPlaylistId,_tmpNameKey,_tmpCoverUrl));
          }
        } finally {
          cursor.close();
          query.release();
        }
        return _result;
      }
    }
  }
}
