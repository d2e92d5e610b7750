/*
 * Implements series progress storage on a Room database. Writes hand a Callable holding this
 * instance to CoroutinesRoom.execute inside a transaction. The update and delete tasks take their
 * SQL from the three SeriesProgressStatement fields created here. The single-row lookup runs once
 * through execute. The recent and tracked lists are built with createFlow, which calls the same
 * SeriesProgressQuery again whenever series_progress changes. Query kinds 0, 1 and 2 decide how
 * SeriesProgressQuery reads and when it releases its statement.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.brivetor.streamla.data.db.dao.SeriesProgressDao;
import com.brivetor.streamla.data.db.entity.SeriesProgressEntity;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

/**
 * Writes and one-shot reads go through CoroutinesRoom.execute, and list reads become Flows
 * tied to series_progress.
 */
@SuppressWarnings("unchecked")
public final class SeriesProgressDaoImpl implements SeriesProgressDao {
  public final RoomDatabase database;

  public final EntityInsertAdapter __insertAdapterOfSeriesProgressEntity;

  public final SeriesProgressStatement updateTrackingStatement;

  public final SeriesProgressStatement deleteByIdStatement;

  public final SeriesProgressStatement deleteByProfileStatement;

  public SeriesProgressDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfSeriesProgressEntity = new EntityInsertAdapter(this, __db, 6);
    // Kinds 0, 1 and 2 pick, in SeriesProgressStatement.createQuery, the UPDATE of isTracking, the
    // delete by id and the delete by profile.
    this.updateTrackingStatement = new SeriesProgressStatement(__db, 0);
    this.deleteByIdStatement = new SeriesProgressStatement(__db, 1);
    this.deleteByProfileStatement = new SeriesProgressStatement(__db, 2);
  }

  @Override
  public Object upsert(final SeriesProgressEntity entity, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new DbWriteTask(this, 3, entity), $completion);
  }

  @Override
  public Object setTracking(final long id, final boolean isTracking,
      final Continuation $completion) {
    // The task takes isTracking before the row id, the reverse of this method's parameter order.
    return CoroutinesRoom.execute(database, true, new SetSeriesTrackingTask(this, isTracking, id), $completion);
  }

  @Override
  public Object delete(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new SeriesProgressDeleteTask(this, id, 0), $completion);
  }

  @Override
  public Object deleteForProfile(final long profileId, final Continuation $completion) {
    // Kind 1 makes the task delete by profile id rather than by row id.
    return CoroutinesRoom.execute(database, true, new SeriesProgressDeleteTask(this, profileId, 1), $completion);
  }

  @Override
  public Object getBySeriesId(final long profileId, final String seriesId,
      final Continuation $completion) {
    final String _sql = "SELECT * FROM series_progress WHERE profileId = ? AND seriesId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindString(_argIndex, seriesId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // LIMIT 1 with kind 0 gives one entity, or null when the profile has no row for that series.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new SeriesProgressQuery(this, _statement, 0), $completion);
  }

  @Override
  public Flow getRecent(final long profileId, final int limit) {
    final String _sql = "SELECT * FROM series_progress WHERE profileId = ? ORDER BY updatedAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The limit is bound as a SQL argument. The statement is not released here but in the query
    // object's finalize, because the flow may run it many times.
    return CoroutinesRoom.createFlow(database, false, new String[] {"series_progress"}, new SeriesProgressQuery(this, _statement, 1));
  }

  @Override
  public Flow getTracked(final long profileId) {
    final String _sql = "SELECT * FROM series_progress WHERE profileId = ? AND isTracking = 1 ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profileId);
    return CoroutinesRoom.createFlow(database, false, new String[] {"series_progress"}, new SeriesProgressQuery(this, _statement, 2));
  }
}
