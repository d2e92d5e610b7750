/*
 * Implements UserProfileDao over the user_profiles table through a fixed set of callables. Reads
 * that return Flow are rerun by Room whenever user_profiles changes, while reads taking a
 * Continuation run once with a CancellationSignal. Writes pass true so Room wraps them in a
 * transaction. An integer argument picks which operation a shared callable class performs, so
 * several methods use one class and differ only in that number.
 */
package app.database.impl;

import android.os.CancellationSignal;

import com.brivetor.streamla.data.db.dao.UserProfileDao;
import com.brivetor.streamla.data.db.entity.UserProfileEntity;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the user_profiles table; each method hands a callable to CoroutinesRoom, which runs
 * it off the caller and resumes the given completion.
 */
public final class UserProfileDao_Impl implements UserProfileDao {

    public final androidx.room.RoomDatabase __db;

    public final EntityInsertAdapter __insertionAdapter;

    public final MultiEntityUpdateAdapter __updateAdapter;

    public final UserProfileStatement activateStatement;

    public final UserProfileStatement deactivateStatement;

    public final UserProfileStatement setPinStatement;

    public final UserProfileStatement deleteStatement;

    public final UserProfileStatement renameStatement;

    public UserProfileDao_Impl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // The insert and update adapters take this DAO and a kind number, 8 and 4, alongside the
        // database.
        __insertionAdapter = new EntityInsertAdapter(this, __db, 8);
        __updateAdapter = new MultiEntityUpdateAdapter(this, __db, 4);
        // The five UserProfileStatement objects are built on the same database and differ only in
        // the integers 0 to 4, given in the order of the fields they fill.
        activateStatement = new UserProfileStatement(__db, 0);
        deactivateStatement = new UserProfileStatement(__db, 1);
        setPinStatement = new UserProfileStatement(__db, 2);
        deleteStatement = new UserProfileStatement(__db, 3);
        renameStatement = new UserProfileStatement(__db, 4);
    }

    @Override
    public final Object activate(long id, Continuation completion) {
        // The trailing 1 selects which id-based operation ExecuteLongCallable runs; delete passes 0
        // with the same callable, so swapping the number swaps the behaviour.
        ExecuteLongCallable callable = new ExecuteLongCallable(this, id, 1);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object count(Continuation completion) {
        // COUNT(*) always yields one row, with 0 when the table is empty.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_profiles", 0);
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryTask callable = new ProfileQueryTask(this, roomQuery, 4);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object deactivateAll(Continuation completion) {
        // TransactionTask takes its kind first and the DAO second, the reverse of the other
        // callables here.
        TransactionTask callable = new TransactionTask(1, this);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object delete(long id, Continuation completion) {
        ExecuteLongCallable callable = new ExecuteLongCallable(this, id, 0);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Flow getActive() {
        // LIMIT 1 with no ORDER BY means that if more than one row has isActive = 1, SQLite picks
        // which one is returned.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profiles WHERE isActive = 1 LIMIT 1", 0);
        String[] tables = {"user_profiles"};
        // The flow tracks user_profiles, so any write to that table, such as activating a profile,
        // makes it emit again.
        ProfileQueryTask callable = new ProfileQueryTask(this, roomQuery, 1);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getActiveSync(Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profiles WHERE isActive = 1 LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        // Uses the same SQL as getActive but reads once. It passes ProfileQueryTask kind 2 rather
        // than 1, so the kind does not follow from the SQL text alone; getAllSync likewise uses 3
        // where getAll uses 0.
        ProfileQueryTask callable = new ProfileQueryTask(this, roomQuery, 2);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getAll() {
        // Ordering by id keeps the list order stable from one emission to the next.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profiles ORDER BY id ASC", 0);
        String[] tables = {"user_profiles"};
        ProfileQueryTask callable = new ProfileQueryTask(this, roomQuery, 0);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getAllSync(Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profiles ORDER BY id ASC", 0);
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryTask callable = new ProfileQueryTask(this, roomQuery, 3);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object getById(long id, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profiles WHERE id = ?", 1);
        roomQuery.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryTask callable = new ProfileQueryTask(this, roomQuery, 5);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object insert(UserProfileEntity entity, Continuation completion) {
        // insert and update share ProfileWriteTask, told apart by the trailing 0 here and 1 in
        // update. Both run in a transaction.
        ProfileWriteTask callable = new ProfileWriteTask(this, entity, 0);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object rename(long id, String name, Continuation completion) {
        // rename and setPin share ExecuteStringLongCallable; the last argument (0 or 1) picks which
        // column the text goes to.
        ExecuteStringLongCallable callable = new ExecuteStringLongCallable(this, name, id, 0);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object setPin(long id, String pin, Continuation completion) {
        ExecuteStringLongCallable callable = new ExecuteStringLongCallable(this, pin, id, 1);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object update(UserProfileEntity entity, Continuation completion) {
        ProfileWriteTask callable = new ProfileWriteTask(this, entity, 1);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }
}
