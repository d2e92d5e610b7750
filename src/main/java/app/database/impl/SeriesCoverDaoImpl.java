/*
 * Implements series cover access on a Room database. Writes are built as task objects that carry
 * this instance and a kind number. The two reads build a RoomSQLiteQuery and let a
 * SeriesCoverQuery run it against this instance's database field. Write calls pass true to
 * CoroutinesRoom.execute, asking for a transaction. Reads pass false together with a fresh
 * CancellationSignal, so a cancelled coroutine can stop the query.
 */
package app.database.impl;

import androidx.room.util.StringUtil;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.brivetor.streamla.data.db.dao.SeriesCoverDao;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

import java.util.List;

/**
 * Every method hands its work to CoroutinesRoom.execute with a continuation, so callers get
 * results off the calling thread.
 */
@SuppressWarnings("unchecked")
public final class SeriesCoverDaoImpl implements SeriesCoverDao {
  public final RoomDatabase database;

  public final EntityInsertAdapter __insertAdapterOfSeriesCoverEntity;

  public final DeleteUpdateStatement __upsertAdapterOfSeriesCoverEntity;

  public SeriesCoverDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfSeriesCoverEntity = new EntityInsertAdapter(this, __db, 5);
    this.__upsertAdapterOfSeriesCoverEntity = new DeleteUpdateStatement(this, __db, 2);
  }

  @Override
  public Object insertAll(final List list, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new DbWriteTask(this, 2, list), $completion);
  }

  @Override
  public Object deleteByPlaylist(final long playlistId, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new IdUpdateTask(this, playlistId, 2), $completion);
  }

  @Override
  public Object getByKeys(final List keys, final Continuation $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM series_covers WHERE nameKey IN (");
    final int _inputSize = keys.size();
    // Appends one placeholder per key, so three keys give "nameKey IN (?,?,?)" bound as arguments
    // 1 to 3. An empty list appends no placeholders and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Sizes the argument slots to the key count so every placeholder has a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : (List<String>) keys) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new SeriesCoverQuery(this, _statement, 1), $completion);
  }

  @Override
  public Object countForPlaylist(final long playlistId, final Continuation $completion) {
    final String _sql = "SELECT COUNT(*) FROM series_covers WHERE playlistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, playlistId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Kind 0 makes SeriesCoverQuery return the row count instead of entity rows.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new SeriesCoverQuery(this, _statement, 0), $completion);
  }
}
