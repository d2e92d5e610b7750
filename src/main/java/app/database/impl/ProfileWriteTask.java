/*
 * Wraps one adapter call on a UserProfileEntity in a transaction, so the write is committed only
 * if the adapter returns normally. The type of the returned object depends on kind.
 */
package app.database.impl;

import androidx.room.RoomDatabase;

import com.brivetor.streamla.data.db.entity.UserProfileEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

// kind=0 → inserts the profile and returns its id (Long)
// other kinds → passes the profile to the deletion-or-update adapter (Unit)
public final class ProfileWriteTask implements Callable {

    /**
     * Any value other than 0, including negatives, takes the __updateAdapter branch.
     */
    public final int kind;
    public final UserProfileDao_Impl dao;
    public final UserProfileEntity profile;

    public ProfileWriteTask(UserProfileDao_Impl dao, UserProfileEntity profile, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.profile = profile;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        UserProfileEntity profile = this.profile;
        UserProfileDao_Impl dao = this.dao;
        switch (kind) {
            case 0:
                {
                    RoomDatabase database = dao.__db;
                    database.beginTransaction();
                    try {
                        // The id is boxed into a Long so call() can return it as an Object.
                        // Returning runs the finally, which ends the transaction before the caller
                        // sees the id.
                        Long id = Long.valueOf(dao.__insertionAdapter.insertAndReturnId(profile));
                        database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
            default:
                {
                    RoomDatabase database = dao.__db;
                    database.beginTransaction();
                    try {
                        // handle applies the adapter's statement to this entity; the transaction
                        // commits only if it returns without throwing.
                        dao.__updateAdapter.handle(profile);
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }
}
