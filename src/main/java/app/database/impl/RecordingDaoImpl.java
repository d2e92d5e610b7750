package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import async.SuspendCallback;

import com.brivetor.streamla.data.db.dao.RecordingDao;
import com.brivetor.streamla.data.db.entity.RecordingEntity;

import helpers.DatabaseCalls;

import streams.ValueStream;

/**
 * Maps each RecordingDao method to a numbered RecordingQueryCallable or delete kind. These numbers
 * must stay in step with the switches in those classes.
 */
public final class RecordingDaoImpl implements RecordingDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final MultiEntityUpdateAdapter deleteAdapter;
    public final RecordingDeleteStatement deleteStatement;
    public final RecordingDeleteStatement deleteOldStatement;

    public RecordingDaoImpl(RoomDatabase databaseValue) {
        this.database = databaseValue;
        // The adapter numbers select behaviour inside the adapter classes.
        insertAdapter = new EntityInsertAdapter(this, databaseValue, 4);
        deleteAdapter = new MultiEntityUpdateAdapter(this, databaseValue, 3);
        // Kind 0 deletes by id and kind 1 deletes old completed recordings, matching
        // RecordingDeleteStatement.
        deleteStatement = new RecordingDeleteStatement(databaseValue, 0);
        deleteOldStatement = new RecordingDeleteStatement(databaseValue, 1);
    }

    @Override
    public Object delete(long id, SuspendCallback continuation) {
        RecordingDeleteCallable deleteCall = new RecordingDeleteCallable(this, id, 0);
        return DatabaseCalls.execute(database, deleteCall, continuation);
    }

    @Override
    public Object deleteOldCompleted(long olderThan, SuspendCallback continuation) {
        // The cutoff is passed through the id slot of the callable. Kind 1 binds it against
        // endTime.
        RecordingDeleteCallable deleteCall = new RecordingDeleteCallable(this, olderThan, 1);
        return DatabaseCalls.execute(database, deleteCall, continuation);
    }

    @Override
    public ValueStream getActive() {
        // Kind 2 is a list kind, so this query is released only in finalize.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(0, "SELECT * FROM recordings WHERE status = 'RECORDING'");
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable activeCall = new RecordingQueryCallable(this, statement, 2);
        return DatabaseCalls.createFlow(database, false, recordingsTable, activeCall);
    }

    @Override
    public ValueStream getAll() {
        // Kind 6 is read through the default branch and released in finalize.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(0, "SELECT * FROM recordings ORDER BY startTime DESC");
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable allCall = new RecordingQueryCallable(this, statement, 6);
        return DatabaseCalls.createFlow(database, false, recordingsTable, allCall);
    }

    @Override
    public Object getByChannelAndTime(String channelId, long startTime, SuspendCallback continuation) {
        // Two slots for channelId and startTime, bound in that order. LIMIT 1 matches the
        // single-row reader of kind 4.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(2, "SELECT * FROM recordings WHERE channelId = ? AND startTime = ? LIMIT 1");
        statement.bindString(1, channelId);
        statement.bindLong(2, startTime);
        // Kind 4 releases the query after the single read.
        return DatabaseCalls.executeCancellable(database, new CancellationSignal(), new RecordingQueryCallable(this, statement, 4), continuation);
    }

    @Override
    public Object getById(long id, SuspendCallback continuation) {
        // Kind 3 returns null when no recording has this id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(1, "SELECT * FROM recordings WHERE id = ?");
        statement.bindLong(1, id);
        return DatabaseCalls.executeCancellable(database, new CancellationSignal(), new RecordingQueryCallable(this, statement, 3), continuation);
    }

    @Override
    public ValueStream getCompleted() {
        // Kind 1 gives completed recordings, newest start time first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(0, "SELECT * FROM recordings WHERE status = 'COMPLETED' ORDER BY startTime DESC");
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable completedCall = new RecordingQueryCallable(this, statement, 1);
        return DatabaseCalls.createFlow(database, false, recordingsTable, completedCall);
    }

    @Override
    public Object getCompletedCount(SuspendCallback continuation) {
        // Kind 5 returns the count as an int, or 0 if the cursor is empty.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(0, "SELECT COUNT(*) FROM recordings WHERE status = 'COMPLETED'");
        return DatabaseCalls.executeCancellable(database, new CancellationSignal(), new RecordingQueryCallable(this, statement, 5), continuation);
    }

    @Override
    public ValueStream getScheduled() {
        // Kind 0 lists scheduled recordings, earliest start first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.p(0, "SELECT * FROM recordings WHERE status = 'SCHEDULED' ORDER BY startTime ASC");
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable scheduledCall = new RecordingQueryCallable(this, statement, 0);
        return DatabaseCalls.createFlow(database, false, recordingsTable, scheduledCall);
    }

    @Override
    public Object insert(RecordingEntity recording, SuspendCallback continuation) {
        // Kind 0 of the upsert callable returns the new row id.
        RecordingUpsertCallable insertCall = new RecordingUpsertCallable(this, recording, 0);
        return DatabaseCalls.execute(database, insertCall, continuation);
    }

    @Override
    public Object update(RecordingEntity recording, SuspendCallback continuation) {
        // Kind 1 of the upsert callable returns Done.
        RecordingUpsertCallable updateCall = new RecordingUpsertCallable(this, recording, 1);
        return DatabaseCalls.execute(database, updateCall, continuation);
    }
}
