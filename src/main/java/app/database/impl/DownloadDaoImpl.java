/*
 * Implements the download DAO on top of Room. Each read builds a pooled RoomSQLiteQuery with its
 * arguments bound and hands it to a DownloadQueryCallable. Each write is wrapped in a task object
 * that CoroutinesRoom runs. Reads that return Flow re-run whenever Room sees a committed change to
 * the downloads table, while one-shot reads and writes suspend the caller through the
 * Continuation. The constructor builds the adapters and shared statements once, and
 * DownloadWriteTask reaches the adapters through the dao reference it is given.
 */
package app.database.impl;

import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.dao.DownloadDao;
import com.brivetor.streamla.data.db.entity.DownloadEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * DownloadWriteTask reads this field to open the transaction it wraps around each adapter
     * call.
     */
    public final RoomDatabase database;
    /**
     * upsert reaches this adapter through DownloadWriteTask operation 0, which passes the entity
     * to its insert method.
     */
    public final EntityInsertAdapter insertAdapter;
    /**
     * MultiEntityUpdateAdapter type 0 is the UPDATE OR ABORT for the downloads table, matched on
     * mediaId; update() routes here through DownloadWriteTask operation 1.
     */
    public final MultiEntityUpdateAdapter upsertAdapter;
    /**
     * The five shared statements differ only in queryType, which picks their SQL in
     * DownloadStatementPool: 0 sets status and updatedAt, 1 adds progress and byte count, 2 adds
     * failureReason, and 3 writes the finished file and fixes progressPercent at 1.0.
     */
    public final DownloadStatementPool updateStatusStatement;
    public final DownloadStatementPool updateProgressStatement;
    public final DownloadStatementPool updateFailedStatement;
    public final DownloadStatementPool updateCompletedStatement;
    /**
     * Selector 4 has no case of its own in DownloadStatementPool, so it falls to the default
     * branch and compiles the DELETE by mediaId.
     */
    public final DownloadStatementPool deleteStatement;

    public DownloadDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 1);
        // Type 0 makes the adapter compile and bind the downloads UPDATE; any other type would
        // cast the entity to a different class and throw ClassCastException in bind.
        upsertAdapter = new MultiEntityUpdateAdapter(this, database, 0);
        updateStatusStatement = new DownloadStatementPool(database, 0);
        updateProgressStatement = new DownloadStatementPool(database, 1);
        updateFailedStatement = new DownloadStatementPool(database, 2);
        updateCompletedStatement = new DownloadStatementPool(database, 3);
        deleteStatement = new DownloadStatementPool(database, 4);
    }

    @Override
    public final Flow countByStatus(int status) {
        // acquire takes a query object from Room's pool sized for one argument. That count must
        // match the single placeholder, and argument indexes start at 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM downloads WHERE status = ?", 1);
        _statement.bindLong(1, status);
        // Room invalidates by table, so any committed write to downloads re-runs the count, even
        // one that leaves the count unchanged.
        String[] tables = {"downloads"};
        DownloadQueryCallable callable = new DownloadQueryCallable(this, _statement, 5);
        // false runs the query outside a transaction; the Flow reads nothing until it is
        // collected.
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object delete(String mediaId, Continuation continuation) {
        DbWriteTask task = new DbWriteTask(this, 1, mediaId);
        // true has CoroutinesRoom run the task on Room's transaction dispatcher and resume the
        // continuation with its result.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getActiveDownloads(List statuses, Continuation continuation) {
        // This adds one placeholder per status. For statuses [2, 3] the SQL becomes SELECT * FROM
        // downloads WHERE status IN (?,?), with 2 bound at index 1 and 3 at index 2. An empty list
        // yields IN () with nothing bound.
        StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM downloads WHERE status IN (");
        int _inputSize = statuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The argument count given to acquire equals the placeholder count, so every ? receives a
        // binding.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
        int _argIndex = 1;
        // Each element is unboxed, so a null element throws NullPointerException before the query
        // runs. The list order sets only the bind order; with no ORDER BY, row order is not fixed.
        for (Integer _item : (List<Integer>) statuses) {
            _statement.bindLong(_argIndex, _item.intValue());
            _argIndex++;
        }
        // The signal lets cancelling the calling coroutine interrupt the query while it runs.
        CancellationSignal signal = new CancellationSignal();
        DownloadQueryCallable callable = new DownloadQueryCallable(this, _statement, 4);
        // false runs this read outside a transaction, and the callable's result is returned
        // through the continuation.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Flow getAllDownloads() {
        // Newest updatedAt comes first, and the whole list is re-emitted after each change to
        // downloads.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloads ORDER BY updatedAt DESC", 0);
        String[] tables = {"downloads"};
        DownloadQueryCallable callable = new DownloadQueryCallable(this, _statement, 0);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object getDownload(String mediaId, Continuation continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE mediaId = ?", 1);
        // bindString does not accept null, so mediaId must be non-null here.
        _statement.bindString(1, mediaId);
        CancellationSignal signal = new CancellationSignal();
        DownloadQueryCallable callable = new DownloadQueryCallable(this, _statement, 2);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Flow getDownloadsByStatus(int status) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM downloads WHERE status = ? ORDER BY updatedAt DESC", 1);
        _statement.bindLong(1, status);
        String[] tables = {"downloads"};
        DownloadQueryCallable callable = new DownloadQueryCallable(this, _statement, 1);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow observeDownload(String mediaId) {
        // The SQL is the same as getDownload's, but wrapping it in a Flow re-emits the current row
        // after each write to downloads, including its deletion.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE mediaId = ?", 1);
        _statement.bindString(1, mediaId);
        String[] tables = {"downloads"};
        DownloadQueryCallable callable = new DownloadQueryCallable(this, _statement, 3);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object update(DownloadEntity entity, Continuation continuation) {
        // Operation 1 makes DownloadWriteTask call upsertAdapter.handle inside a transaction. If
        // no row has the entity's mediaId, nothing is written and no error is raised.
        DownloadWriteTask task = new DownloadWriteTask(this, entity, 1);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateCompleted(String mediaId, String localFilePath, long totalBytes, int status, long downloadedBytes, Continuation continuation) {
        // The task receives status, localFilePath, totalBytes and downloadedBytes in the same
        // relative order as the queryType 3 statement's columns, with mediaId last as in its WHERE
        // clause.
        ProgressUpdateCallable task = new ProgressUpdateCallable(this, status, localFilePath, totalBytes, downloadedBytes, mediaId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateFailed(String mediaId, int status, String failureReason, long updatedAt, Continuation continuation) {
        // Arguments are passed in the placeholder order of the queryType 2 statement: status,
        // failureReason, updatedAt, then mediaId.
        DeleteChannelHistoryTask task = new DeleteChannelHistoryTask(this, status, failureReason, updatedAt, mediaId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateProgress(String mediaId, int status, float progressPercent, long downloadedBytes, long updatedAt, Continuation continuation) {
        // Arguments are passed in the placeholder order of the queryType 1 statement: status,
        // progressPercent, downloadedBytes, updatedAt, then mediaId.
        UpdateProgressTask task = new UpdateProgressTask(this, status, progressPercent, downloadedBytes, updatedAt, mediaId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateStatus(String mediaId, int status, long updatedAt, Continuation continuation) {
        // Arguments are passed in the placeholder order of the queryType 0 statement: status,
        // updatedAt, then mediaId.
        WatchHistoryRemoveTask task = new WatchHistoryRemoveTask(this, status, updatedAt, mediaId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object upsert(DownloadEntity entity, Continuation continuation) {
        // Operation 0 calls insertAdapter.insert inside a transaction. Whether an existing mediaId
        // is replaced or rejected is decided by EntityInsertAdapter, not here.
        DownloadWriteTask task = new DownloadWriteTask(this, entity, 0);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }
}
