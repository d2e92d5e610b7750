/*
 * Implements the EPG program data-access interface on a Room database. Writes run as suspending
 * transactions on the shared RoomDatabase. Reads first bind their parameters into a pooled
 * RoomSQLiteQuery and then hand it to an EpgQueryCallable. Insert adapters and shared prepared
 * statements are built once in the constructor, and the task objects reach them through this
 * instance. Every writer and one-shot reader completes through its Continuation, while
 * searchPrograms returns a Flow that queries again whenever epg_programs changes.
 */
package app.database.impl;

import androidx.room.util.StringUtil;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.dao.EpgDao;

import java.util.List;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;

public final class EpgDaoImpl implements EpgDao {
    /**
     * Database that every task and query of this DAO runs against; each helper built in the
     * constructor is tied to the same instance.
     */
    public final RoomDatabase __db;
    /**
     * The two insert adapters differ only by the integer passed when they are built; the insert
     * callables reach both through this DAO.
     */
    public final EpgInsertAdapter __insertAdapterOfEpgProgramEntity;
    public final EpgInsertAdapter __insertAdapterOfEpgProgramEntity_1;
    /**
     * One shared statement per fixed-SQL write; a SharedSQLiteStatement can hand back its compiled
     * statement for reuse instead of compiling it on every call.
     */
    public final EpgSharedStatement __preparedStmtOfClearStaging;
    public final EpgSharedStatement __preparedStmtOfCopyStagingIntoGuide;
    public final EpgSharedStatement __preparedStmtOfDeleteAll;
    public final EpgSharedStatement __preparedStmtOfDeleteOlderThan;
    public final EpgSharedStatement __preparedStmtOfShiftAll;

    /**
     * All adapters and statements are bound to __db2 here, so every call through this instance
     * shares them.
     */
    public EpgDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertAdapterOfEpgProgramEntity = new EpgInsertAdapter(__db2, 0);
        this.__insertAdapterOfEpgProgramEntity_1 = new EpgInsertAdapter(__db2, 1);
        this.__preparedStmtOfClearStaging = new EpgSharedStatement(__db2, 0);
        this.__preparedStmtOfCopyStagingIntoGuide = new EpgSharedStatement(__db2, 1);
        this.__preparedStmtOfDeleteAll = new EpgSharedStatement(__db2, 2);
        this.__preparedStmtOfDeleteOlderThan = new EpgSharedStatement(__db2, 3);
        this.__preparedStmtOfShiftAll = new EpgSharedStatement(__db2, 4);
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        // true runs the callable inside a transaction, so an exception partway through the list
        // rolls back every row of this call.
        return CoroutinesRoom.execute(this.__db, true, new EpgInsertCallable(this, list, 0), continuation);
    }

    @Override
    public final Object insertStaging(List list, Continuation continuation) {
        // Differs from insertAll only by selector 1 passed to EpgInsertCallable.
        return CoroutinesRoom.execute(this.__db, true, new EpgInsertCallable(this, list, 1), continuation);
    }

    @Override
    public final Object clearStaging(Continuation continuation) {
        // StatementExecTask runs one of the shared statements; selector 1 here, 2 in
        // copyStagingIntoGuide and 0 in deleteAll choose which one.
        return CoroutinesRoom.execute(this.__db, true, new StatementExecTask(this, 1), continuation);
    }

    @Override
    public final Object copyStagingIntoGuide(Continuation continuation) {
        // Runs in its own transaction, separate from the transactions of insertStaging and
        // clearStaging.
        return CoroutinesRoom.execute(this.__db, true, new StatementExecTask(this, 2), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new StatementExecTask(this, 0), continuation);
    }

    @Override
    public final Object deleteOlderThan(long cutoff, Continuation continuation) {
        // cutoff is passed to TimestampUpdateTask with selector 0; shiftAll uses the same task
        // type with selector 1.
        return CoroutinesRoom.execute(this.__db, true, new TimestampUpdateTask(this, cutoff, 0), continuation);
    }

    @Override
    public final Object shiftAll(long offset, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new TimestampUpdateTask(this, offset, 1), continuation);
    }

    @Override
    public final Object getProgramsOnce(String channelId, long rangeStart, long rangeEnd, Continuation continuation) {
        // A program overlaps the range when it ends after rangeStart and starts before rangeEnd,
        // so shows already running at rangeStart are included. With 100 and 200, a program from 50
        // to 120 matches, while one from 20 to 100 does not, because an endTime of 100 is not
        // greater than 100.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channelId = ? AND endTime > ? AND startTime < ? ORDER BY startTime ASC", 3);
        acquire.bindString(1, channelId);
        acquire.bindLong(2, rangeStart);
        acquire.bindLong(3, rangeEnd);
        // false means a read needs no transaction; the CancellationSignal lets Room stop the query
        // if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new EpgQueryCallable(this, acquire, 1), continuation);
    }

    @Override
    public final Object getProgramsForChannelsOnce(List list, long rangeStart, long rangeEnd, Continuation continuation) {
        StringBuilder newStringBuilder = new StringBuilder("SELECT * FROM epg_programs WHERE channelId IN (");
        int size = list.size();
        // Writes one ? per channel id, separated by commas; three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // Completes the statement after the IN (...) placeholders
        String sql = newStringBuilder.append(") AND endTime > ").append("?").append(" AND startTime < ").append("?").append(" ORDER BY startTime ASC").toString();
        // Channel ids take indexes 1 to size and the two range bounds take the last two. With
        // three ids, rangeStart binds at 4 and rangeEnd at 5. With an empty list, size is 0 and
        // the bounds bind at 1 and 2.
        int argCount = size + 2;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        int i = 1;
        // Unchecked cast: any element that is not a String throws ClassCastException here.
        for (String channelId : (List<String>) list) {
            acquire.bindString(i, channelId);
            i++;
        }
        acquire.bindLong(size + 1, rangeStart);
        acquire.bindLong(argCount, rangeEnd);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new EpgQueryCallable(this, acquire, 2), continuation);
    }

    @Override
    public final Object getCurrentProgramOnce(String channelId, long now, Continuation continuation) {
        // now is bound twice because a program is current when startTime <= now < endTime. A
        // program ending exactly at now is excluded and one starting at now is included. With no
        // ORDER BY, LIMIT 1 picks an unspecified row if programs overlap.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channelId = ? AND startTime <= ? AND endTime > ? LIMIT 1", 3);
        acquire.bindString(1, channelId);
        acquire.bindLong(2, now);
        acquire.bindLong(3, now);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new EpgQueryCallable(this, acquire, 0), continuation);
    }

    @Override
    public final Object getLatestEndTime(Continuation continuation) {
        // MAX over an empty table still returns one row, holding NULL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(endTime) FROM epg_programs", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new EpgQueryCallable(this, acquire, 4), continuation);
    }

    @Override
    public final Object getChannelCount(Continuation continuation) {
        // Counts only channels that have at least one program row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT channelId) FROM epg_programs", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new EpgQueryCallable(this, acquire, 3), continuation);
    }

    @Override
    public final Object getCount(Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM epg_programs", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new EpgQueryCallable(this, acquire, 6), continuation);
    }

    @Override
    public final Flow searchPrograms(String query, long rangeStart, long rangeEnd) {
        // The bound text is wrapped in % on both sides, so a % or _ inside query also acts as a
        // wildcard. At most 20 overlapping programs come back, earliest first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE title LIKE '%' || ? || '%' AND endTime > ? AND startTime < ? ORDER BY startTime ASC LIMIT 20", 3);
        acquire.bindString(1, query);
        acquire.bindLong(2, rangeStart);
        acquire.bindLong(3, rangeEnd);
        // The Flow runs the callable again whenever epg_programs is invalidated, reusing the same
        // bound query each time.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"epg_programs"}, new EpgQueryCallable(this, acquire, 5));
    }
}
