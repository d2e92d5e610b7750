package app.database.impl;

import android.os.CancellationSignal;

import com.brivetor.streamla.data.db.dao.WatchHistoryDao;
import com.brivetor.streamla.data.db.entity.WatchHistoryEntity;

/**
 * Room-style DAO for the watch_history table. Every query filters by profileId, so one profile's
 * rows never show up in another's results. deleteOlderThan is the only method that is not scoped
 * to a profile.
 */
public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final androidx.room.D_2 database;
    public final DaoInsertAdapter insertionAdapter;
    public final WatchHistoryStatement clearProfileStatement;
    public final WatchHistoryStatement clearProfileByTypeStatement;
    public final WatchHistoryStatement deleteByChannelStatement;
    public final WatchHistoryStatement deleteByIdStatement;
    public final WatchHistoryStatement deleteOlderThanStatement;
    public final WatchHistoryStatement updateProgressStatement;

    public WatchHistoryDaoImpl(androidx.room.D_2 database) {
        this.database = database;
        // Inserts run through this adapter inside the write task built in insert(). The 9 picks
        // the entity shape that the adapter binds.
        this.insertionAdapter = new DaoInsertAdapter(this, database, 9);
        // The integer passed to each statement picks which prepared SQL it holds. The field name
        // says what each one is for, so keep the numbers in step with WatchHistoryStatement.
        this.clearProfileStatement = new WatchHistoryStatement(database,0);
        this.clearProfileByTypeStatement = new WatchHistoryStatement(database,1);
        this.deleteByChannelStatement = new WatchHistoryStatement(database,2);
        this.deleteByIdStatement = new WatchHistoryStatement(database,3);
        this.deleteOlderThanStatement = new WatchHistoryStatement(database,4);
        this.updateProgressStatement = new WatchHistoryStatement(database,5);
    }

    @Override
    public Object insert(final WatchHistoryEntity watchHistoryEntity, C2.e_2 continuation) {
        // The 5 picks the insert branch inside DbWriteTask. It runs on the database executor and
        // resumes the given continuation.
        final DbWriteTask writeTask = new DbWriteTask(this, 5, watchHistoryEntity);
        return H.a_2.M(this.database,writeTask,continuation);
    }

    @Override
    public W2.f_2 getRecent(final long profileId, final int limit) {
        // LIMIT is bound as a long. A negative limit makes SQLite return every row, and zero
        // returns none.
        final androidx.room.J_2 statement = androidx.room.J_2.p(2, "SELECT * FROM watch_history WHERE profileId = ? ORDER BY watchedAt DESC LIMIT ?");
        statement.J(1, profileId);
        statement.J(2, limit);
        final String[] tables = {"watch_history"};
        // The third argument to WatchHistoryQueryTask picks the row mapper. Each query here uses
        // its own number, so a new query needs a new, unused number.
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 0);
        // The result is an observable stream that re-runs whenever watch_history changes. The
        // false means the query does not run inside a transaction.
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public W2.f_2 getRecentByType(final long profileId, final String contentType, final int limit) {
        final androidx.room.J_2 statement = androidx.room.J_2.p(3, "SELECT * FROM watch_history WHERE profileId = ? AND contentType = ? ORDER BY watchedAt DESC LIMIT ?");
        statement.J(1, profileId);
        statement.i(2, contentType);
        statement.J(3, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 2);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public W2.f_2 getContinueWatching(final long profileId, final int limit) {
        // A row counts as in progress when 0.05 <= progress <= 0.92. For example, 4 minutes into
        // an 80-minute title is 0.05 and is included, while 74 minutes (0.925) counts as finished.
        final androidx.room.J_2 statement = androidx.room.J_2.p(2, "SELECT * FROM watch_history WHERE profileId = ? AND progress >= 0.05 AND progress <= 0.92 ORDER BY watchedAt DESC LIMIT ?");
        statement.J(1, profileId);
        statement.J(2, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 1);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public W2.f_2 getContinueWatchingByType(final long profileId, final String contentType, final int limit) {
        // This uses a different rule from getContinueWatching. It needs at least 90 s played
        // (90000 ms) and any progress above 0, so a long title started for 2 minutes qualifies
        // even at progress 0.02. The upper bound is the same 0.92.
        final androidx.room.J_2 statement = androidx.room.J_2.p(3, "SELECT * FROM watch_history WHERE profileId = ? AND contentType = ? AND positionMs >= 90000 AND progress > 0 AND progress <= 0.92 ORDER BY watchedAt DESC LIMIT ?");
        statement.J(1, profileId);
        statement.i(2, contentType);
        statement.J(3, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 3);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Object clearForProfile(final long profileId, C2.e_2 continuation) {
        // The last StatementCallable argument picks the statement. 1 clears the profile, 0 deletes
        // by id and 2 deletes older rows.
        final StatementCallable statementCallable = new StatementCallable(this, profileId, 1);
        return H.a_2.M(database,statementCallable,continuation);
    }

    @Override
    public Object clearForProfileByType(final long profileId, final String contentType, C2.e_2 continuation) {
        // For WatchHistoryDeleteTask, 1 means clear by content type and 0 means delete by channel.
        // The same task class handles both.
        final WatchHistoryDeleteTask watchHistoryDeleteTask = new WatchHistoryDeleteTask(this, profileId, contentType, 1);
        return H.a_2.M(database,watchHistoryDeleteTask,continuation);
    }

    @Override
    public Object deleteByChannelId(final long profileId, final String channelId, C2.e_2 continuation) {
        final WatchHistoryDeleteTask watchHistoryDeleteTask = new WatchHistoryDeleteTask(this, profileId, channelId, 0);
        return H.a_2.M(database,watchHistoryDeleteTask,continuation);
    }

    @Override
    public Object deleteById(final long id, C2.e_2 continuation) {
        final StatementCallable statementCallable = new StatementCallable(this, id, 0);
        return H.a_2.M(database,statementCallable,continuation);
    }

    @Override
    public Object deleteOlderThan(final long timestampMs, C2.e_2 continuation) {
        final StatementCallable statementCallable = new StatementCallable(this, timestampMs, 2);
        return H.a_2.M(database,statementCallable,continuation);
    }

    @Override
    public Object getLastForChannel(final long profileId, final String channelId, C2.e_2 continuation) {
        // This is a one-shot suspend read rather than an observable stream. The CancellationSignal
        // lets the query be abandoned if the coroutine is cancelled.
        final androidx.room.J_2 statement = androidx.room.J_2.p(2, "SELECT * FROM watch_history WHERE profileId = ? AND channelId = ? ORDER BY watchedAt DESC LIMIT 1");
        statement.J(1, profileId);
        statement.i(2, channelId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 8);
        return H.a_2.L(database,cancellationSignal,watchHistoryQueryTask,continuation);
    }

    @Override
    public W2.f_2 getMostWatched(final long profileId, final int limit) {
        // Each watch_history row counts as one view. A channel watched three times therefore gets
        // viewCount 3, whatever progress each view reached.
        final androidx.room.J_2 statement = androidx.room.J_2.p(2, "SELECT channelId, COUNT(*) as viewCount FROM watch_history WHERE profileId = ? GROUP BY channelId ORDER BY viewCount DESC LIMIT ?");
        statement.J(1, profileId);
        statement.J(2, limit);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 4);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public W2.f_2 getWatchedChannelIds(final long profileId) {
        // The threshold is strict, > 0.92, so it complements the <= 0.92 upper bound of the
        // continue-watching queries. A row at exactly 0.92 counts as unfinished.
        final androidx.room.J_2 statement = androidx.room.J_2.p(1, "SELECT DISTINCT channelId FROM watch_history WHERE profileId = ? AND progress > 0.92");
        statement.J(1, profileId);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 5);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public W2.f_2 getRecentChannelIds(final long profileId, final long since) {
        // watchedAt > since is exclusive, so a row stamped exactly at since is left out.
        final androidx.room.J_2 statement = androidx.room.J_2.p(2, "SELECT DISTINCT channelId FROM watch_history WHERE profileId = ? AND watchedAt > ? ORDER BY watchedAt DESC");
        statement.J(1, profileId);
        statement.J(2, since);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 7);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public W2.f_2 getProgressByChannel(final long profileId) {
        // The two MAX values are taken separately. The returned progress and positionMs may come
        // from different rows of the same channel.
        final androidx.room.J_2 statement = androidx.room.J_2.p(1, "SELECT channelId, MAX(progress) AS progress, MAX(positionMs) AS positionMs FROM watch_history WHERE profileId = ? AND progress > 0 GROUP BY channelId");
        statement.J(1, profileId);
        final String[] tables = {"watch_history"};
        final WatchHistoryQueryTask watchHistoryQueryTask = new WatchHistoryQueryTask(this, statement, 6);
        return H.a_2.C(database, false, tables, watchHistoryQueryTask);
    }

    @Override
    public Object updateProgressByChannel(final long profileId, final String channelId, final float progress, final long durationMs, final long positionMs, final long watchedAt, C2.e_2 continuation) {
        // The argument order here differs from this method's own signature.
        // UpdateProgressCountTask takes progress and timing first, then profileId and channelId.
        final UpdateProgressCountTask updateProgressCountTask = new UpdateProgressCountTask(this, progress, durationMs, positionMs, watchedAt, profileId, channelId);
        return H.a_2.M(database,updateProgressCountTask,continuation);
    }
}
