/*
 * Implements the recording DAO over Room. Each read acquires a pooled RoomSQLiteQuery and wraps it
 * in a RecordingQueryCallable whose kind decides how rows become a result. List reads are Flows
 * that re-query whenever the recordings table changes; single-row and count reads run once. Writes
 * go through RecordingUpsertCallable and RecordingDeleteCallable, which reach back into this
 * object's public adapters and shared statements, all built in the constructor.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import com.brivetor.streamla.data.db.dao.RecordingDao;
import com.brivetor.streamla.data.db.entity.RecordingEntity;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

public final class RecordingDaoImpl implements RecordingDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final MultiEntityUpdateAdapter deleteAdapter;
    /**
     * Shared statements used by RecordingDeleteCallable: deleteStatement removes one id,
     * deleteOldStatement removes completed rows ended before a cutoff; each is compiled once and
     * reused across calls.
     */
    public final RecordingDeleteStatement deleteStatement;
    public final RecordingDeleteStatement deleteOldStatement;

    public RecordingDaoImpl(RoomDatabase databaseValue) {
        this.database = databaseValue;
        insertAdapter = new EntityInsertAdapter(this, databaseValue, 4);
        deleteAdapter = new MultiEntityUpdateAdapter(this, databaseValue, 3);
        deleteStatement = new RecordingDeleteStatement(databaseValue, 0);
        deleteOldStatement = new RecordingDeleteStatement(databaseValue, 1);
    }

    @Override
    public Object delete(long id, Continuation continuation) {
        RecordingDeleteCallable deleteCall = new RecordingDeleteCallable(this, id, 0);
        return CoroutinesRoom.execute(database, true, deleteCall, continuation);
    }

    @Override
    public Object deleteOldCompleted(long olderThan, Continuation continuation) {
        // olderThan travels in the callable's recordingId field and is bound to endTime < ?. For a
        // cutoff of 1000, a COMPLETED row with endTime 999 is removed. A COMPLETED row ending at
        // 1000 stays, as does a SCHEDULED row ending at 10.
        RecordingDeleteCallable deleteCall = new RecordingDeleteCallable(this, olderThan, 1);
        return CoroutinesRoom.execute(database, true, deleteCall, continuation);
    }

    @Override
    public Flow getActive() {
        // Active means status exactly 'RECORDING'; with no ORDER BY, rows arrive in whatever order
        // SQLite returns them.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE status = 'RECORDING'", 0);
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable activeCall = new RecordingQueryCallable(this, statement, 2);
        return CoroutinesRoom.createFlow(database, false, recordingsTable, activeCall);
    }

    @Override
    public Flow getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings ORDER BY startTime DESC", 0);
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable allCall = new RecordingQueryCallable(this, statement, 6);
        return CoroutinesRoom.createFlow(database, false, recordingsTable, allCall);
    }

    @Override
    public Object getByChannelAndTime(String channelId, long startTime, Continuation continuation) {
        // LIMIT 1 keeps at most one row even if several share the channel and start time; kind 4
        // maps that row or yields null when none match.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE channelId = ? AND startTime = ? LIMIT 1", 2);
        statement.bindString(1, channelId);
        statement.bindLong(2, startTime);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new RecordingQueryCallable(this, statement, 4), continuation);
    }

    @Override
    public Object getById(long id, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE id = ?", 1);
        statement.bindLong(1, id);
        // Kind 3 yields the matching entity, or null when no row has this id.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new RecordingQueryCallable(this, statement, 3), continuation);
    }

    @Override
    public Flow getCompleted() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE status = 'COMPLETED' ORDER BY startTime DESC", 0);
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable completedCall = new RecordingQueryCallable(this, statement, 1);
        return CoroutinesRoom.createFlow(database, false, recordingsTable, completedCall);
    }

    @Override
    public Object getCompletedCount(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recordings WHERE status = 'COMPLETED'", 0);
        // Kind 5 reads the single count column and releases the query itself once done.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new RecordingQueryCallable(this, statement, 5), continuation);
    }

    @Override
    public Flow getScheduled() {
        // Scheduled recordings come earliest start first, unlike the other lists, which put the
        // latest start first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE status = 'SCHEDULED' ORDER BY startTime ASC", 0);
        String[] recordingsTable = new String[]{"recordings"};
        RecordingQueryCallable scheduledCall = new RecordingQueryCallable(this, statement, 0);
        return CoroutinesRoom.createFlow(database, false, recordingsTable, scheduledCall);
    }

    @Override
    public Object insert(RecordingEntity recording, Continuation continuation) {
        RecordingUpsertCallable insertCall = new RecordingUpsertCallable(this, recording, 0);
        return CoroutinesRoom.execute(database, true, insertCall, continuation);
    }

    @Override
    public Object update(RecordingEntity recording, Continuation continuation) {
        RecordingUpsertCallable updateCall = new RecordingUpsertCallable(this, recording, 1);
        return CoroutinesRoom.execute(database, true, updateCall, continuation);
    }
}
