/*
 * Runs the series progress reads prepared by SeriesProgressDaoImpl and maps each cursor row into a
 * SeriesProgressEntity. Kind 0 reads one row through call and releases its statement in that same
 * call. Kinds 1 and 2 go through readList, which leaves the statement acquired so the Flow built
 * by createFlow can call again each time series_progress changes. finalize then releases it when
 * the object is garbage collected. The ten column reads are passed positionally, so they must
 * match the SeriesProgressEntity constructor's parameter order.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.brivetor.streamla.data.db.entity.SeriesProgressEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SeriesProgressQuery implements Callable<Object> {
  // 0 = single row by series id, 1 = recent rows, 2 = tracked rows
  public final int queryKind;

  /**
   * Supplies the database that every call runs the query against.
   */
  public final SeriesProgressDaoImpl owner;

  public final RoomSQLiteQuery query;

  public SeriesProgressQuery(final SeriesProgressDaoImpl owner, final RoomSQLiteQuery query,
      final int queryKind) {
    this.queryKind = queryKind;
    this.owner = owner;
    this.query = query;
  }

  // Reads all rows; the query itself is released in finalize().
  public ArrayList<SeriesProgressEntity> readList() {
    // Both branches hold identical mapping code, so kinds 1 and 2 build rows the same way; only
    // the SQL the DAO bound differs, recent rows with a limit versus tracked rows.
    switch (queryKind) {
      case 1: {
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        final ArrayList<SeriesProgressEntity> _result;
        try {
          // Indexes are resolved by column name, so the column order of SELECT * does not matter,
          // but a renamed column throws at read time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(cursor, "seriesName");
          final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "lastEpisodeId");
          final int _cursorIndexOfLastSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeasonNumber");
          final int _cursorIndexOfLastEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lastEpisodeNumber");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
          final int _cursorIndexOfIsTracking = CursorUtil.getColumnIndexOrThrow(cursor, "isTracking");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
          // Presizes to the row count; a profile with no rows gives an empty list, which the flow
          // emits as is.
          _result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // Values are read in the same order as the indexes above; getLong keeps full 64-bit
            // ids and timestamps.
            final long _tmpId = cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId = cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpSeriesId = cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpSeriesName = cursor.getString(_cursorIndexOfSeriesName);
            final String _tmpLastEpisodeId = cursor.getString(_cursorIndexOfLastEpisodeId);
            final int _tmpLastSeasonNumber = cursor.getInt(_cursorIndexOfLastSeasonNumber);
            final int _tmpLastEpisodeNumber = cursor.getInt(_cursorIndexOfLastEpisodeNumber);
            final float _tmpProgress = cursor.getFloat(_cursorIndexOfProgress);
            // isTracking comes back as an integer, and any non-zero value counts as true;
            // SetSeriesTrackingTask writes 1 or 0.
            final boolean _tmpIsTracking = cursor.getInt(_cursorIndexOfIsTracking) != 0;
            final long _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(new SeriesProgressEntity(_tmpId,_tmpProfileId,_tmpSeriesId,_tmpSeriesName,_tmpLastEpisodeId,_tmpLastSeasonNumber,_tmpLastEpisodeNumber,_tmpProgress,_tmpIsTracking,_tmpUpdatedAt));
          }
        } finally {
          // Only the cursor is closed, because the statement must stay acquired for the next flow
          // emission.
          cursor.close();
        }
        // Builds a fresh list on each call, so each emission gets its own list.
        return _result;
      }
      default: {
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        final ArrayList<SeriesProgressEntity> _result;
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(cursor, "seriesName");
          final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "lastEpisodeId");
          final int _cursorIndexOfLastSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeasonNumber");
          final int _cursorIndexOfLastEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lastEpisodeNumber");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
          final int _cursorIndexOfIsTracking = CursorUtil.getColumnIndexOrThrow(cursor, "isTracking");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
          // Serves kind 2 with the same mapping as kind 1; the tracked rows arrive ordered by
          // updatedAt descending from the DAO's SQL.
          _result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final long _tmpId = cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId = cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpSeriesId = cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpSeriesName = cursor.getString(_cursorIndexOfSeriesName);
            final String _tmpLastEpisodeId = cursor.getString(_cursorIndexOfLastEpisodeId);
            final int _tmpLastSeasonNumber = cursor.getInt(_cursorIndexOfLastSeasonNumber);
            final int _tmpLastEpisodeNumber = cursor.getInt(_cursorIndexOfLastEpisodeNumber);
            final float _tmpProgress = cursor.getFloat(_cursorIndexOfProgress);
            final boolean _tmpIsTracking = cursor.getInt(_cursorIndexOfIsTracking) != 0;
            final long _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(new SeriesProgressEntity(_tmpId,_tmpProfileId,_tmpSeriesId,_tmpSeriesName,_tmpLastEpisodeId,_tmpLastSeasonNumber,_tmpLastEpisodeNumber,_tmpProgress,_tmpIsTracking,_tmpUpdatedAt));
          }
        } finally {
          cursor.close();
        }
        return _result;
      }
    }
  }

  @Override
  public Object call() {
    switch (queryKind) {
      case 0: {
        // Expects at most one row, since the DAO's SQL for this kind ends in LIMIT 1.
        final Cursor cursor = DBUtil.query(owner.database, query, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(cursor, "seriesName");
          final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "lastEpisodeId");
          final int _cursorIndexOfLastSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeasonNumber");
          final int _cursorIndexOfLastEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lastEpisodeNumber");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
          final int _cursorIndexOfIsTracking = CursorUtil.getColumnIndexOrThrow(cursor, "isTracking");
          // All ten indexes are looked up before checking for a row, so a missing column throws
          // even when no row matches.
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
          final SeriesProgressEntity _result;
          // moveToFirst is false on an empty cursor, which leads to a null result, so callers must
          // handle a series with no progress.
          if (cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpSeriesId;
            _tmpSeriesId = cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpSeriesName;
            _tmpSeriesName = cursor.getString(_cursorIndexOfSeriesName);
            final String _tmpLastEpisodeId;
            _tmpLastEpisodeId = cursor.getString(_cursorIndexOfLastEpisodeId);
            final int _tmpLastSeasonNumber;
            _tmpLastSeasonNumber = cursor.getInt(_cursorIndexOfLastSeasonNumber);
            final int _tmpLastEpisodeNumber;
            _tmpLastEpisodeNumber = cursor.getInt(_cursorIndexOfLastEpisodeNumber);
            final float _tmpProgress;
            _tmpProgress = cursor.getFloat(_cursorIndexOfProgress);
            final boolean _tmpIsTracking;
            final int _tmp;
            // Follows the same non-zero-is-true rule as readList; a stored 2 would also read as
            // true.
            _tmp = cursor.getInt(_cursorIndexOfIsTracking);
            _tmpIsTracking = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments follow the constructor's positional order: id, profileId, seriesId,
            // seriesName, lastEpisodeId, season, episode, progress, isTracking, updatedAt.
            _result = new SeriesProgressEntity(_tmpId,_tmpProfileId,_tmpSeriesId,_tmpSeriesName,_tmpLastEpisodeId,_tmpLastSeasonNumber,_tmpLastEpisodeNumber,_tmpProgress,_tmpIsTracking,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes before the release, and both run even if the mapping throws.
          cursor.close();
          // Safe to release here because kind 0 is run once per CoroutinesRoom.execute call.
          query.release();
        }
      }
      // Each flow emission calls this again with the same statement, which is why readList does
      // not release it.
      case 1:
        return readList();
      default:
        return readList();
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Kind 0 already released its statement in call, so finalize releases only for kinds 1 and 2,
    // and each kind releases in one place only.
    switch (queryKind) {
      case 1:
        query.release();
        return;
      case 2:
        query.release();
        return;
      default:
        // Kind 0 and any other kind defer to Object's finalize, which does nothing further here.
        super.finalize();
        return;
    }
  }
}
