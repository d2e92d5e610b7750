package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.brivetor.streamla.data.db.dao.SeriesCoverDao;
import coroutines.Continuation;
import dbutil.FileListView;
import dbutil.FlowKt;
import app.ui3.ComposeUtils;

import java.util.List;

/**
 * Every method hands its work to executeWrite or executeQuery with a continuation, so callers get
 * results off the calling thread.
 */
@SuppressWarnings("unchecked")
public final class SeriesCoverDaoImpl implements SeriesCoverDao {
  public final RoomDatabase database;

  public final EntityInsertAdapter __insertAdapterOfSeriesCoverEntity;

  public final EntityUpsertAdapter __upsertAdapterOfSeriesCoverEntity;

  public SeriesCoverDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // The numeric argument selects which entity the shared adapter class handles; it must match
    // the adapter's own switch.
    this.__insertAdapterOfSeriesCoverEntity = new EntityInsertAdapter(this, __db, 5);
    this.__upsertAdapterOfSeriesCoverEntity = new EntityUpsertAdapter(this, __db, 2);
  }

  @Override
  public Object insertAll(final List list, final Continuation $completion) {
    return FlowKt.executeWrite(database, new DbWriteTask(this, 2, list), $completion);
  }

  @Override
  public Object deleteByPlaylist(final long playlistId, final Continuation $completion) {
    // The IdUpdateTask argument order is owner, id, kind; swapping id and kind would compile but
    // delete the wrong rows.
    return FlowKt.executeWrite(database, new IdUpdateTask(this, playlistId, 2), $completion);
  }

  @Override
  public Object getByKeys(final List keys, final Continuation $completion) {
    final StringBuilder _stringBuilder = ComposeUtils.newBuilderWith("SELECT * FROM series_covers WHERE nameKey IN (");
    // One placeholder is appended per key, so keys of size 3 give "IN (?,?,?)". The bind loop
    // below must fill exactly that many, starting at index 1.
    final int _inputSize = keys.size();
    FileListView.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.p(_inputSize, _sql);
    int _argIndex = 1;
    for (String _item : (List<String>) keys) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Kind 1 selects the list-mapping branch of SeriesCoverQuery; any non-zero value would do.
    return FlowKt.executeQuery(database, _cancellationSignal, new SeriesCoverQuery(this, _statement, 1), $completion);
  }

  @Override
  public Object countForPlaylist(final long playlistId, final Continuation $completion) {
    final String _sql = "SELECT COUNT(*) FROM series_covers WHERE playlistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.p(1, _sql);
    _statement.bindLong(1, playlistId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return FlowKt.executeQuery(database, _cancellationSignal, new SeriesCoverQuery(this, _statement, 0), $completion);
  }
}
