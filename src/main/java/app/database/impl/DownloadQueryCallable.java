/*
 * Runs one prepared Room query against the owning DAO's database and turns the cursor into one of
 * three shapes: a list of download rows, a single download row or null, or one int. The integer
 * queryType picks the reader in call(). It also decides when the bound statement is released: some
 * types release it in the reader's finally block right after reading, and others only in
 * finalize(), so the statement can still be run if call() is invoked again. The owner supplies
 * only the database. The statement arrives already bound, so this class never binds arguments
 * itself.
 */
package app.database.impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.brivetor.streamla.data.db.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * call() returns Object because its three readers return an ArrayList, a DownloadEntity or an int
 * that gets boxed.
 */
public final class DownloadQueryCallable implements Callable<Object> {
    /**
     * Traced through call(), the finally blocks and finalize(): types 0 and 1 read a list and
     * release in finalize(). Type 4 reads a list and releases right after reading. Type 2 reads
     * one row and releases after reading, while type 3 reads one row and releases in finalize().
     * Type 5 and any other value read an int, and of those only 5 is released, in finalize().
     */
    public final int queryType;
    /**
     * Only its database field is read here, and every reader queries through it.
     */
    public final DownloadDaoImpl owner;
    /**
     * Holds its SQL and bound arguments already; the rules on queryType decide when release() is
     * called on it.
     */
    public final RoomSQLiteQuery statement;

    public DownloadQueryCallable(DownloadDaoImpl owner, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // Several cases share a reader, but the readers check queryType again to decide on
        // release, so types that share a reader are still not interchangeable. Any value outside 0
        // to 4, including a negative one, falls to readInt.
        switch (queryType) {
            case 0: {
                return readEntityList();
            }
            case 1:{
                return readEntityList();
            }
            case 2:
                return readEntity();
            case 3:
               return readEntity();
            case 4:
                return readEntityList();
            default:
                // For example, queryType 5 lands here and returns column 0 of the first row, boxed
                // to Integer by the Object return type.
                return readInt();
        }
    }

    /**
     * Maps every row, in cursor order, to a DownloadEntity. An empty result gives an empty list,
     * never null, and the cursor is closed even when a column lookup or a constructor call throws.
     */
    private ArrayList<DownloadEntity> readEntityList() {
        final ArrayList<DownloadEntity> result;
        final Cursor _cursor = DBUtil.query(owner.database,statement,false);
        try {
            // Indexes are looked up once by name before the loop, so the order of columns in the
            // query does not matter. If any of the eighteen names is missing from the result, this
            // throws before any row is read.
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor,"mediaId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor,"title");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor,"contentType");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor,"streamUrl");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor,"logoUrl");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor,"groupTitle");
            final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor,"seasonNumber");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor,"episodeNumber");
            final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor,"seriesName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor,"status");
            final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor,"progressPercent");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor,"totalBytes");
            final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor,"downloadedBytes");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor,"localFilePath");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor,"createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor,"updatedAt");
            final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor,"failureReason");
            final int _cursorIndexOfHttpHeaders = CursorUtil.getColumnIndexOrThrow(_cursor,"httpHeaders");
            // The list is pre-sized to the row count, so a 40-row result needs no regrowth while
            // filling.
            result = new ArrayList<DownloadEntity>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances to each row
            // and ends the loop at once on an empty result.
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                final String _tmpStreamUrl;
                _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                final String _tmpLogoUrl;
                // The nullable columns are logoUrl, seriesName, localFilePath, failureReason and
                // httpHeaders, along with the two numbers below. Each is tested with isNull first,
                // so a SQL NULL reaches the entity as Java null.
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                final String _tmpGroupTitle;
                _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                final Integer _tmpSeasonNumber;
                // The check matters most for the numeric columns: getInt returns a primitive that
                // cannot be null, so only this branch lets a missing season reach the Integer
                // argument as null rather than as some number.
                if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                    _tmpSeasonNumber = null;
                } else {
                    _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                }
                final Integer _tmpEpisodeNumber;
                if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                    _tmpEpisodeNumber = null;
                } else {
                    _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                }
                final String _tmpSeriesName;
                if (_cursor.isNull(_cursorIndexOfSeriesName)) {
                    _tmpSeriesName = null;
                } else {
                    _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final float _tmpProgressPercent;
                _tmpProgressPercent = _cursor.getFloat(_cursorIndexOfProgressPercent);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final String _tmpLocalFilePath;
                if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                    _tmpLocalFilePath = null;
                } else {
                    _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final String _tmpFailureReason;
                if (_cursor.isNull(_cursorIndexOfFailureReason)) {
                    _tmpFailureReason = null;
                } else {
                    _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
                }
                final String _tmpHttpHeaders;
                if (_cursor.isNull(_cursorIndexOfHttpHeaders)) {
                    _tmpHttpHeaders = null;
                } else {
                    _tmpHttpHeaders = _cursor.getString(_cursorIndexOfHttpHeaders);
                }
                // The argument order must match the DownloadEntity constructor exactly. Neighbours
                // share types (totalBytes and downloadedBytes are both long, as are createdAt and
                // updatedAt), so a swap would still compile and store wrong values.
                _item = new DownloadEntity(_tmpMediaId,_tmpTitle,_tmpContentType,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpSeriesName,_tmpStatus,_tmpProgressPercent,_tmpTotalBytes,_tmpDownloadedBytes,_tmpLocalFilePath,_tmpCreatedAt,_tmpUpdatedAt,_tmpFailureReason,_tmpHttpHeaders);
                result.add(_item);
            }
        } finally {
            // Closing happens first, and the release check sits in the same finally block, so both
            // run even when reading fails.
            _cursor.close();
            // Observed queries (0 and 1) release their statement in finalize() instead
            if(queryType != 0 && queryType != 1) {
                // Since call() sends only types 0, 1 and 4 here, only type 4 reaches this release.
                statement.release();
            }
        }
        return result;
    }

    /**
     * Maps at most the first row. An empty result returns null, and if the query yields several
     * rows, only the first is used.
     */
    private DownloadEntity readEntity() {
        final DownloadEntity result;
        final Cursor _cursor = DBUtil.query(owner.database,statement,false);
        try {
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor,"mediaId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor,"title");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor,"contentType");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor,"streamUrl");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor,"logoUrl");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor,"groupTitle");
            final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor,"seasonNumber");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor,"episodeNumber");
            final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor,"seriesName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor,"status");
            final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor,"progressPercent");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor,"totalBytes");
            final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor,"downloadedBytes");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor,"localFilePath");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor,"createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor,"updatedAt");
            final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor,"failureReason");
            final int _cursorIndexOfHttpHeaders = CursorUtil.getColumnIndexOrThrow(_cursor,"httpHeaders");
            if (_cursor.moveToFirst()) {
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                final String _tmpStreamUrl;
                _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                final String _tmpGroupTitle;
                _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                final Integer _tmpSeasonNumber;
                if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                    _tmpSeasonNumber = null;
                } else {
                    _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                }
                final Integer _tmpEpisodeNumber;
                if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                    _tmpEpisodeNumber = null;
                } else {
                    _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                }
                final String _tmpSeriesName;
                if (_cursor.isNull(_cursorIndexOfSeriesName)) {
                    _tmpSeriesName = null;
                } else {
                    _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final float _tmpProgressPercent;
                _tmpProgressPercent = _cursor.getFloat(_cursorIndexOfProgressPercent);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final String _tmpLocalFilePath;
                if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                    _tmpLocalFilePath = null;
                } else {
                    _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final String _tmpFailureReason;
                if (_cursor.isNull(_cursorIndexOfFailureReason)) {
                    _tmpFailureReason = null;
                } else {
                    _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
                }
                final String _tmpHttpHeaders;
                if (_cursor.isNull(_cursorIndexOfHttpHeaders)) {
                    _tmpHttpHeaders = null;
                } else {
                    _tmpHttpHeaders = _cursor.getString(_cursorIndexOfHttpHeaders);
                }
                // This mapping is a separate copy of the one in readEntityList, so a column added
                // to or reordered in one must be changed in the other too.
                result = new DownloadEntity(_tmpMediaId,_tmpTitle,_tmpContentType,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpSeriesName,_tmpStatus,_tmpProgressPercent,_tmpTotalBytes,_tmpDownloadedBytes,_tmpLocalFilePath,_tmpCreatedAt,_tmpUpdatedAt,_tmpFailureReason,_tmpHttpHeaders);
            } else {
                result = null;
            }
        } finally {
            _cursor.close();
            // Query 3 releases its statement in finalize() instead
            if(queryType == 2) {
                // call() routes only types 2 and 3 here, so this branch covers the one type that
                // finalize() does not release.
                statement.release();
            }
        }
        return result;
    }

    /**
     * Returns the int in column 0 of the first row, or 0 when there are no rows, so an empty
     * result and a real zero look the same to the caller. A NULL in that column is read through
     * getInt with no isNull check.
     */
    private int readInt() {
        final int _result;
        final Cursor _cursor = DBUtil.query(owner.database,statement,false);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            } else {
                _result = 0;
            }
        } finally {
            // Unlike the other readers, this finally block never releases the statement;
            // finalize() does that for type 5 only.
            _cursor.close();
        }
        return _result;
    }

    @Override
    public final void finalize() throws Throwable {
        switch (queryType){
            case 0:
            case 1:
            case 3:
            case 5:
                statement.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
