/*
 * Reads user profiles through a prepared Room query and returns a list, a single profile or a
 * count, depending on kind. call() sends kinds 0 and 3 to readAll(), counts rows itself for kind
 * 4, and sends every other kind to readProfile(). When the query is released also depends on kind.
 * Kinds 0 and 1 leave the release to finalize(). Kinds 2, 3, 4 and the rest release the query as
 * soon as their read finishes.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.UserProfileEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

// kind 0 and 3 read all profiles, kind 4 reads a count, other kinds read a single profile.
// For kinds 0 and 1 the query is released when the task is finalized.
public final class ProfileQueryTask implements Callable {

    /**
     * Sets both the result shape and when the query is released. Kinds above 4 and negative kinds
     * behave like kind 2.
     */
    public final int kind;
    public final UserProfileDao_Impl dao;
    public final RoomSQLiteQuery query;

    public ProfileQueryTask(UserProfileDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Maps every row to a UserProfileEntity. Branch 0 keeps the query alive; the other branch,
     * reached by kind 3, releases it after the cursor is closed.
     */
    public final ArrayList readAll() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        UserProfileDao_Impl dao = this.dao;
        switch(kind) {
            case 0:
                {
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        // Columns are located by name, so the query may return them in any order
                        // but must include all seven.
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
                        int indexKids = CursorUtil.getColumnIndexOrThrow(cursor, "isKidsProfile");
                        int indexPin = CursorUtil.getColumnIndexOrThrow(cursor, "pinCode");
                        int indexRating = CursorUtil.getColumnIndexOrThrow(cursor, "maxAgeRating");
                        int indexActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                        // The list is sized to the row count up front; no rows give an empty list,
                        // not null.
                        ArrayList profiles = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(indexId);
                            String name = cursor.getString(indexName);
                            int avatarIndex = cursor.getInt(indexAvatar);
                            // isKidsProfile and isActive are stored as integers, and any non-zero
                            // value reads as true: both 1 and 2 give true.
                            boolean isKids = cursor.getInt(indexKids) != 0;
                            // pinCode is the only nullable column here. A NULL becomes null, which
                            // keeps a profile with no PIN apart from one whose PIN is an empty
                            // string.
                            String pinCode = cursor.isNull(indexPin) ? null : cursor.getString(indexPin);
                            String maxAgeRating = cursor.getString(indexRating);
                            boolean isActive = cursor.getInt(indexActive) != 0;
                            profiles.add(new UserProfileEntity(id, name, avatarIndex, isKids, pinCode, maxAgeRating, isActive));
                        }
                        return profiles;
                    } finally {
                        cursor.close();
                    }
                }
            default:
                {
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
                        int indexKids = CursorUtil.getColumnIndexOrThrow(cursor, "isKidsProfile");
                        int indexPin = CursorUtil.getColumnIndexOrThrow(cursor, "pinCode");
                        int indexRating = CursorUtil.getColumnIndexOrThrow(cursor, "maxAgeRating");
                        int indexActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                        ArrayList profiles = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(indexId);
                            String name = cursor.getString(indexName);
                            int avatarIndex = cursor.getInt(indexAvatar);
                            boolean isKids = cursor.getInt(indexKids) != 0;
                            String pinCode = cursor.isNull(indexPin) ? null : cursor.getString(indexPin);
                            String maxAgeRating = cursor.getString(indexRating);
                            boolean isActive = cursor.getInt(indexActive) != 0;
                            profiles.add(new UserProfileEntity(id, name, avatarIndex, isKids, pinCode, maxAgeRating, isActive));
                        }
                        return profiles;
                    } finally {
                        cursor.close();
                        // The query is released after the cursor is closed. Kind 3's call
                        // therefore ends that task's use of the query.
                        query.release();
                    }
                }
        }
    }

    /**
     * Reads at most the first row: an empty result returns null, and any extra rows are ignored.
     */
    public final UserProfileEntity readProfile() {
        int kind = this.kind;
        UserProfileEntity entity = null;
        RoomSQLiteQuery query = this.query;
        UserProfileDao_Impl dao = this.dao;
        switch(kind) {
            case 1:
                {
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
                        int indexKids = CursorUtil.getColumnIndexOrThrow(cursor, "isKidsProfile");
                        int indexPin = CursorUtil.getColumnIndexOrThrow(cursor, "pinCode");
                        int indexRating = CursorUtil.getColumnIndexOrThrow(cursor, "maxAgeRating");
                        int indexActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                        // moveToFirst returns false on an empty cursor, which leaves entity null.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(indexId);
                            String name = cursor.getString(indexName);
                            int avatarIndex = cursor.getInt(indexAvatar);
                            boolean isKids = cursor.getInt(indexKids) != 0;
                            String pinCode = cursor.isNull(indexPin) ? null : cursor.getString(indexPin);
                            String maxAgeRating = cursor.getString(indexRating);
                            boolean isActive = cursor.getInt(indexActive) != 0;
                            entity = new UserProfileEntity(id, name, avatarIndex, isKids, pinCode, maxAgeRating, isActive);
                        }
                        return entity;
                    } finally {
                        // Kind 1 closes only the cursor; its query stays alive until finalize().
                        cursor.close();
                    }
                }
            case 2:
                {
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
                        int indexKids = CursorUtil.getColumnIndexOrThrow(cursor, "isKidsProfile");
                        int indexPin = CursorUtil.getColumnIndexOrThrow(cursor, "pinCode");
                        int indexRating = CursorUtil.getColumnIndexOrThrow(cursor, "maxAgeRating");
                        int indexActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(indexId);
                            String name = cursor.getString(indexName);
                            int avatarIndex = cursor.getInt(indexAvatar);
                            boolean isKids = cursor.getInt(indexKids) != 0;
                            String pinCode = cursor.isNull(indexPin) ? null : cursor.getString(indexPin);
                            String maxAgeRating = cursor.getString(indexRating);
                            boolean isActive = cursor.getInt(indexActive) != 0;
                            entity = new UserProfileEntity(id, name, avatarIndex, isKids, pinCode, maxAgeRating, isActive);
                        }
                        return entity;
                    } finally {
                        cursor.close();
                        // Kind 2 releases the query right after closing the cursor, just as the
                        // default branch below does.
                        query.release();
                    }
                }
            default:
                {
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
                        int indexKids = CursorUtil.getColumnIndexOrThrow(cursor, "isKidsProfile");
                        int indexPin = CursorUtil.getColumnIndexOrThrow(cursor, "pinCode");
                        int indexRating = CursorUtil.getColumnIndexOrThrow(cursor, "maxAgeRating");
                        int indexActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(indexId);
                            String name = cursor.getString(indexName);
                            int avatarIndex = cursor.getInt(indexAvatar);
                            boolean isKids = cursor.getInt(indexKids) != 0;
                            String pinCode = cursor.isNull(indexPin) ? null : cursor.getString(indexPin);
                            String maxAgeRating = cursor.getString(indexRating);
                            boolean isActive = cursor.getInt(indexActive) != 0;
                            entity = new UserProfileEntity(id, name, avatarIndex, isKids, pinCode, maxAgeRating, isActive);
                        }
                        return entity;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
        }
    }

    /**
     * Returns an ArrayList, a UserProfileEntity or null, or an Integer depending on kind, so
     * callers cast according to the kind they created.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return readAll();
            case 1:
                return readProfile();
            case 2:
                return readProfile();
            case 3:
                return readAll();
            case 4:
                RoomDatabase db = this.dao.__db;
                RoomSQLiteQuery q = this.query;
                Cursor cursor = DBUtil.query(db, q, false);
                try {
                    // Reads the first column of the first row as the count, and an empty result
                    // counts as 0. For example, a count query that yields 3 returns Integer 3.
                    int result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    return Integer.valueOf(result);
                } finally {
                    cursor.close();
                    // Kind 4 releases its query here rather than in finalize().
                    q.release();
                }
            default:
                return readProfile();
        }
    }

    /**
     * Kinds 0 and 1 release the query at collection time, because their read paths leave it open.
     * Every other kind has already released it during its read, so only the superclass finalizer
     * runs.
     */
    @Override
    public final void finalize() throws Throwable {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        switch(kind) {
            case 0:
            case 1:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
