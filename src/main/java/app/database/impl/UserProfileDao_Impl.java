package app.database.impl;

import android.os.CancellationSignal;

import com.brivetor.streamla.data.db.dao.UserProfileDao;
import com.brivetor.streamla.data.db.entity.UserProfileEntity;

import coroutines.Completion;
import dbutil.RoomCoroutines;
import flow.QueryFlow;

/**
 * Room DAO for the user_profiles table; each method hands a callable to RoomCoroutines, which runs
 * it off the caller and resumes the given completion.
 */
public final class UserProfileDao_Impl implements UserProfileDao {

    public final androidx.room.RoomDatabase __db;

    public final InsertAdapter __insertionAdapter;

    public final UpdateAdapter __updateAdapter;

    /**
     * The prebuilt statements are told apart only by the integer passed to UserProfileStatement;
     * the numbers here must stay paired with the field that holds them.
     */
    public final UserProfileStatement activateStatement;

    public final UserProfileStatement deactivateStatement;

    public final UserProfileStatement setPinStatement;

    public final UserProfileStatement deleteStatement;

    public final UserProfileStatement renameStatement;

    /**
     * All adapters and statements are built once here against the same database, so every call on
     * this DAO shares them.
     */
    public UserProfileDao_Impl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapter = new InsertAdapter(this, __db, 8);
        __updateAdapter = new UpdateAdapter(this, __db, 4);
        activateStatement = new UserProfileStatement(__db, 0);
        deactivateStatement = new UserProfileStatement(__db, 1);
        setPinStatement = new UserProfileStatement(__db, 2);
        deleteStatement = new UserProfileStatement(__db, 3);
        renameStatement = new UserProfileStatement(__db, 4);
    }

    @Override
    public final Object activate(long id, Completion completion) {
        // The trailing 1 selects which id-based operation ProfileIdCallable runs; delete passes 0
        // with the same callable, so swapping the number swaps the behaviour.
        ProfileIdCallable callable = new ProfileIdCallable(this, id, 1);
        return RoomCoroutines.execute(__db, callable, completion);
    }

    @Override
    public final Object count(Completion completion) {
        // No bind arguments, so the query is created with an argument count of 0.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.p(0, "SELECT COUNT(*) FROM user_profiles");
        // A fresh signal per call lets a cancelled coroutine abort just this query.
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryCallable callable = new ProfileQueryCallable(this, roomQuery, 4);
        return RoomCoroutines.executeQuery(__db, signal, callable, completion);
    }

    @Override
    public final Object deactivateAll(Completion completion) {
        ProfileDaoCallable callable = new ProfileDaoCallable(1, this);
        return RoomCoroutines.execute(__db, callable, completion);
    }

    @Override
    public final Object delete(long id, Completion completion) {
        ProfileIdCallable callable = new ProfileIdCallable(this, id, 0);
        return RoomCoroutines.execute(__db, callable, completion);
    }

    @Override
    public final QueryFlow getActive() {
        // LIMIT 1 means at most one row even if several profiles have isActive = 1; which one is
        // returned is then unspecified because there is no ORDER BY.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.p(0, "SELECT * FROM user_profiles WHERE isActive = 1 LIMIT 1");
        String[] tables = {"user_profiles"};
        ProfileQueryCallable callable = new ProfileQueryCallable(this, roomQuery, 1);
        // The flow watches only user_profiles, so it re-emits after any write to that table and to
        // no other.
        return RoomCoroutines.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getActiveSync(Completion completion) {
        // Same query as getActive, but run once as a suspending call instead of an observed flow.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.p(0, "SELECT * FROM user_profiles WHERE isActive = 1 LIMIT 1");
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryCallable callable = new ProfileQueryCallable(this, roomQuery, 2);
        return RoomCoroutines.executeQuery(__db, signal, callable, completion);
    }

    @Override
    public final QueryFlow getAll() {
        // Ordering by id keeps the list stable between emissions.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.p(0, "SELECT * FROM user_profiles ORDER BY id ASC");
        String[] tables = {"user_profiles"};
        ProfileQueryCallable callable = new ProfileQueryCallable(this, roomQuery, 0);
        return RoomCoroutines.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getAllSync(Completion completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.p(0, "SELECT * FROM user_profiles ORDER BY id ASC");
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryCallable callable = new ProfileQueryCallable(this, roomQuery, 3);
        return RoomCoroutines.executeQuery(__db, signal, callable, completion);
    }

    @Override
    public final Object getById(long id, Completion completion) {
        // One placeholder, so the query is sized for exactly one argument, bound at index 1
        // (SQLite bind indexes start at 1).
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.p(1, "SELECT * FROM user_profiles WHERE id = ?");
        roomQuery.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryCallable callable = new ProfileQueryCallable(this, roomQuery, 5);
        return RoomCoroutines.executeQuery(__db, signal, callable, completion);
    }

    @Override
    public final Object insert(UserProfileEntity entity, Completion completion) {
        ProfileEntityCallable callable = new ProfileEntityCallable(this, entity, 0);
        return RoomCoroutines.execute(__db, callable, completion);
    }

    @Override
    public final Object rename(long id, String name, Completion completion) {
        // rename and setPin share ProfileTextCallable; the last argument (0 or 1) picks which
        // column the text goes to.
        ProfileTextCallable callable = new ProfileTextCallable(this, name, id, 0);
        return RoomCoroutines.execute(__db, callable, completion);
    }

    @Override
    public final Object setPin(long id, String pin, Completion completion) {
        ProfileTextCallable callable = new ProfileTextCallable(this, pin, id, 1);
        return RoomCoroutines.execute(__db, callable, completion);
    }

    @Override
    public final Object update(UserProfileEntity entity, Completion completion) {
        ProfileEntityCallable callable = new ProfileEntityCallable(this, entity, 1);
        return RoomCoroutines.execute(__db, callable, completion);
    }
}
