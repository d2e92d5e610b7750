/*
 * Implements the watch-history DAO on Room by preparing each SQL statement with its arguments and
 * handing the work to small helper callables, each given an integer code that chooses its
 * behaviour. Reads returning Flow go through CoroutinesRoom.createFlow with the watch_history
 * table name, so Room re-runs them when that table changes. One-shot reads and all writes go
 * through CoroutinesRoom.execute, with every write flagged to run in a transaction. Reusable write
 * statements are built once in the constructor and kept on public fields.
 */
package app.database.impl;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.os.CancellationSignal;

import com.brivetor.streamla.data.db.dao.WatchHistoryDao;
import com.brivetor.streamla.data.db.entity.WatchHistoryEntity;

public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertionAdapter;
    public final WatchHistoryStatement clearProfileStatement;
    public final WatchHistoryStatement clearProfileByTypeStatement;
    public final WatchHistoryStatement deleteByChannelStatement;
    public final WatchHistoryStatement deleteByIdStatement;
    public final WatchHistoryStatement deleteOlderThanStatement;
    public final WatchHistoryStatement updateProgressStatement;

    /**
     * The statement objects differ only by their code (0 to 5, plus 9 for the insert adapter), so
     * the code, not the field name, determines which one is which; two fields given the same code
     * would behave alike.
     */
    public WatchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertAdapter(this, database, 9);
        this.clearProfileStatement = new WatchHistoryStatement(database,0);
        this.clearProfileByTypeStatement = new WatchHistoryStatement(database,1);
        this.deleteByChannelStatement = new WatchHistoryStatement(database,2);
        this.deleteByIdStatement = new WatchHistoryStatement(database,3);
        this.deleteOlderThanStatement = new WatchHistoryStatement(database,4);
        this.updateProgressStatement = new WatchHistoryStatement(database,5);
    }

    @Override
    public Object insert(final WatchHistoryEntity watchHistoryEntity, Continuation continuation) {
        final DbWriteTask writeTask = new DbWriteTask(this, 5, watchHistoryEntity);
        // true runs the task in a transaction. The Object return is the Kotlin suspend bridge: it
        // holds either the result or the suspension marker, with the final value delivered through
        // the continuation.
        return CoroutinesRoom.execute(this.database, true,writeTask,continuation);
    }

    @Override
    public Flow getRecent(final long profileId, final int limit) {
        // The second argument to acquire is the placeholder count and must equal the number of ?
        // marks, here 2 for profileId and limit. Bind indexes start at 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM watch_history WHERE profileId = ? ORDER BY watchedAt DESC LIMIT ?", 2);
        statement.bindLong(1, profileId);
        statement.bindLong(2, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 0);
        // false means no transaction. Room watches the listed tables, so any write to
        // watch_history, including the deletes in this class, makes the flow emit a fresh result.
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Flow getRecentByType(final long profileId, final String contentType, final int limit) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM watch_history WHERE profileId = ? AND contentType = ? ORDER BY watchedAt DESC LIMIT ?", 3);
        statement.bindLong(1, profileId);
        statement.bindString(2, contentType);
        statement.bindLong(3, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 2);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Flow getContinueWatching(final long profileId, final int limit) {
        // Both progress bounds are inclusive: rows at 0.05 or 0.92 qualify, while rows at 0.03 or
        // 0.95 do not.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM watch_history WHERE profileId = ? AND progress >= 0.05 AND progress <= 0.92 ORDER BY watchedAt DESC LIMIT ?", 2);
        statement.bindLong(1, profileId);
        statement.bindLong(2, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 1);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Flow getContinueWatchingByType(final long profileId, final String contentType, final int limit) {
        // This is stricter than getContinueWatching in one way and looser in another. A row at
        // 60000 ms with progress 0.5 appears there but not here because positionMs must reach
        // 90000, and a progress of 0.02 can pass here since the floor is only above 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM watch_history WHERE profileId = ? AND contentType = ? AND positionMs >= 90000 AND progress > 0 AND progress <= 0.92 ORDER BY watchedAt DESC LIMIT ?", 3);
        statement.bindLong(1, profileId);
        statement.bindString(2, contentType);
        statement.bindLong(3, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 3);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Object clearForProfile(final long profileId, Continuation continuation) {
        // The same StatementCallable class serves three methods: code 1 here, 0 in deleteById and
        // 2 in deleteOlderThan, so the code alone selects which delete runs.
        final StatementCallable statementCallable = new StatementCallable(this, profileId, 1);
        return CoroutinesRoom.execute(database, true,statementCallable,continuation);
    }

    @Override
    public Object clearForProfileByType(final long profileId, final String contentType, Continuation continuation) {
        final WatchHistoryDeleteTask watchHistoryDeleteTask = new WatchHistoryDeleteTask(this, profileId, contentType, 1);
        return CoroutinesRoom.execute(database, true,watchHistoryDeleteTask,continuation);
    }

    @Override
    public Object deleteByChannelId(final long profileId, final String channelId, Continuation continuation) {
        final WatchHistoryDeleteTask watchHistoryDeleteTask = new WatchHistoryDeleteTask(this, profileId, channelId, 0);
        return CoroutinesRoom.execute(database, true,watchHistoryDeleteTask,continuation);
    }

    @Override
    public Object deleteById(final long id, Continuation continuation) {
        final StatementCallable statementCallable = new StatementCallable(this, id, 0);
        return CoroutinesRoom.execute(database, true,statementCallable,continuation);
    }

    @Override
    public Object deleteOlderThan(final long timestampMs, Continuation continuation) {
        final StatementCallable statementCallable = new StatementCallable(this, timestampMs, 2);
        return CoroutinesRoom.execute(database, true,statementCallable,continuation);
    }

    @Override
    public Object getLastForChannel(final long profileId, final String channelId, Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM watch_history WHERE profileId = ? AND channelId = ? ORDER BY watchedAt DESC LIMIT 1", 2);
        statement.bindLong(1, profileId);
        statement.bindString(2, channelId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 8);
        // One-shot read with a CancellationSignal, so cancelling the calling coroutine can cancel
        // the query. Ordering by watchedAt DESC with LIMIT 1 keeps only the newest row for that
        // channel.
        return CoroutinesRoom.execute(database, false,cancellationSignal,watchHistoryQueryTask,continuation);
    }

    @Override
    public Flow getMostWatched(final long profileId, final int limit) {
        // Groups by channelId and counts its rows: three rows for channel A and one for B give A
        // with viewCount 3, ahead of B with 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT channelId, COUNT(*) as viewCount FROM watch_history WHERE profileId = ? GROUP BY channelId ORDER BY viewCount DESC LIMIT ?", 2);
        statement.bindLong(1, profileId);
        statement.bindLong(2, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 4);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Flow getWatchedChannelIds(final long profileId) {
        // Since continue-watching uses progress <= 0.92 and this query uses > 0.92, a row at
        // exactly 0.92 counts as in progress, not watched. DISTINCT returns each channel once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT channelId FROM watch_history WHERE profileId = ? AND progress > 0.92", 1);
        statement.bindLong(1, profileId);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 5);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Flow getRecentChannelIds(final long profileId, final long since) {
        // since is exclusive, so a row whose watchedAt equals since is left out.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT channelId FROM watch_history WHERE profileId = ? AND watchedAt > ? ORDER BY watchedAt DESC", 2);
        statement.bindLong(1, profileId);
        statement.bindLong(2, since);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 7);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Flow getProgressByChannel(final long profileId) {
        // The two maxima are taken separately per channel and may come from different rows: rows
        // (0.4, 30000) and (0.2, 80000) yield progress 0.4 with positionMs 80000. Rows with
        // progress 0 are dropped before grouping.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT channelId, MAX(progress) AS progress, MAX(positionMs) AS positionMs FROM watch_history WHERE profileId = ? AND progress > 0 GROUP BY channelId", 1);
        statement.bindLong(1, profileId);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 6);
        return CoroutinesRoom.createFlow(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Object updateProgressByChannel(final long profileId, final String channelId, final float progress, final long durationMs, final long positionMs, final long watchedAt, Continuation continuation) {
        // The helper takes profileId and channelId last, unlike this method. durationMs,
        // positionMs and watchedAt are all long, so swapping any two of them would still compile.
        final UpdateProgressCountTask updateProgressCountTask = new UpdateProgressCountTask(this, progress, durationMs, positionMs, watchedAt, profileId, channelId);
        return CoroutinesRoom.execute(database, true,updateProgressCountTask,continuation);
    }
}
