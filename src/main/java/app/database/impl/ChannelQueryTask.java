/*
 * Turns the rows of a prepared Room query into a list of ChannelEntity objects. call() always
 * hands off to readChannels(), and both branches there are identical, so kind never changes the
 * result. Each read opens and closes its own cursor but does not release the query, so the same
 * task can be called more than once. finalize() is the only place the query is released.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

// Reads channel rows for the query; the query is released when the task is finalized
public final class ChannelQueryTask implements Callable {

    /**
     * Selects a branch in readChannels(), call() and finalize(), but every value takes the same
     * path: kind 0 and kind 7 give the same list.
     */
    public final int kind;
    /**
     * Only its __db database is used, to open the cursor; the task never writes through it.
     */
    public final ChannelDao_Impl dao;
    /**
     * Holds the SQL and its bound arguments. It must select every column that readChannels()
     * names, in any order, because columns are looked up by name.
     */
    public final RoomSQLiteQuery query;

    public ChannelQueryTask(ChannelDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs the query once and maps each row to a ChannelEntity in cursor order. An empty result
     * gives an empty list, never null. An exception from the query or the mapping propagates after
     * the cursor is closed.
     */
    public final ArrayList readChannels() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        ChannelDao_Impl dao = this.dao;
        switch(kind) {
            case 0:
                {
                    // A fresh cursor is opened on the DAO's database for every call. Closing it in
                    // the finally below is what keeps repeated calls from piling up open cursors.
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        // Column positions are resolved by name once, before the loop, so a query
                        // with a different column order still maps correctly. A missing column
                        // throws here, before any row is read.
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexTvgId = CursorUtil.getColumnIndexOrThrow(cursor, "tvgId");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                        int indexGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
                        int indexStreamUrl = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
                        int indexPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                        int indexChannelNumber = CursorUtil.getColumnIndexOrThrow(cursor, "channelNumber");
                        int indexContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                        int indexEpgId = CursorUtil.getColumnIndexOrThrow(cursor, "epgId");
                        int indexQualityTag = CursorUtil.getColumnIndexOrThrow(cursor, "qualityTag");
                        int indexHttpHeaders = CursorUtil.getColumnIndexOrThrow(cursor, "httpHeaders");
                        int indexCatchupType = CursorUtil.getColumnIndexOrThrow(cursor, "catchupType");
                        int indexCatchupDays = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
                        int indexCatchupSource = CursorUtil.getColumnIndexOrThrow(cursor, "catchupSource");
                        int indexAddedOrder = CursorUtil.getColumnIndexOrThrow(cursor, "addedOrder");
                        // The list is sized to the row count up front so it does not grow while
                        // filling; with zero rows it starts empty.
                        ArrayList channels = new ArrayList(cursor.getCount());
                        // The cursor starts before the first row, so this loop visits every row
                        // once and never runs on an empty result.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(indexId);
                            String tvgId = cursor.getString(indexTvgId);
                            String name = cursor.getString(indexName);
                            // Optional columns are checked with isNull first so that SQL NULL
                            // becomes a Java null. Columns read without this check, such as name,
                            // groupTitle and streamUrl, are treated as always present.
                            String logoUrl = cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl);
                            String groupTitle = cursor.getString(indexGroupTitle);
                            String streamUrl = cursor.getString(indexStreamUrl);
                            long playlistId = cursor.getLong(indexPlaylistId);
                            // Boxing into Integer keeps NULL and 0 apart: a NULL channelNumber
                            // gives null and a stored 0 gives Integer 0. catchupDays and
                            // addedOrder are handled the same way.
                            Integer channelNumber = cursor.isNull(indexChannelNumber) ? null : Integer.valueOf(cursor.getInt(indexChannelNumber));
                            String contentType = cursor.getString(indexContentType);
                            String epgId = cursor.isNull(indexEpgId) ? null : cursor.getString(indexEpgId);
                            String qualityTag = cursor.isNull(indexQualityTag) ? null : cursor.getString(indexQualityTag);
                            String httpHeaders = cursor.isNull(indexHttpHeaders) ? null : cursor.getString(indexHttpHeaders);
                            String catchupType = cursor.isNull(indexCatchupType) ? null : cursor.getString(indexCatchupType);
                            Integer catchupDays = cursor.isNull(indexCatchupDays) ? null : Integer.valueOf(cursor.getInt(indexCatchupDays));
                            String catchupSource = cursor.isNull(indexCatchupSource) ? null : cursor.getString(indexCatchupSource);
                            Long addedOrder = cursor.isNull(indexAddedOrder) ? null : Long.valueOf(cursor.getLong(indexAddedOrder));
                            // Arguments follow the ChannelEntity constructor order. Several
                            // neighbouring arguments are all Strings, so swapping two of them
                            // would still compile and silently mix up fields.
                            channels.add(
                                    new ChannelEntity(
                                            id, tvgId, name, logoUrl, groupTitle, streamUrl,
                                            playlistId, channelNumber, contentType, epgId, qualityTag, httpHeaders,
                                            catchupType, catchupDays, catchupSource, addedOrder));
                        }
                        return channels;
                    } finally {
                        // Runs on normal return and on exception, so the cursor is closed even if
                        // a column lookup throws. The query itself stays open for later calls.
                        cursor.close();
                    }
                }
            default:
                {
                    // Same mapping as the kind 0 branch, so any change to the column set has to be
                    // made in both copies.
                    Cursor cursor = DBUtil.query(dao.__db, query, false);
                    try {
                        int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexTvgId = CursorUtil.getColumnIndexOrThrow(cursor, "tvgId");
                        int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                        int indexGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
                        int indexStreamUrl = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
                        int indexPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                        int indexChannelNumber = CursorUtil.getColumnIndexOrThrow(cursor, "channelNumber");
                        int indexContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                        int indexEpgId = CursorUtil.getColumnIndexOrThrow(cursor, "epgId");
                        int indexQualityTag = CursorUtil.getColumnIndexOrThrow(cursor, "qualityTag");
                        int indexHttpHeaders = CursorUtil.getColumnIndexOrThrow(cursor, "httpHeaders");
                        int indexCatchupType = CursorUtil.getColumnIndexOrThrow(cursor, "catchupType");
                        int indexCatchupDays = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
                        int indexCatchupSource = CursorUtil.getColumnIndexOrThrow(cursor, "catchupSource");
                        int indexAddedOrder = CursorUtil.getColumnIndexOrThrow(cursor, "addedOrder");
                        ArrayList channels = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(indexId);
                            String tvgId = cursor.getString(indexTvgId);
                            String name = cursor.getString(indexName);
                            String logoUrl = cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl);
                            String groupTitle = cursor.getString(indexGroupTitle);
                            String streamUrl = cursor.getString(indexStreamUrl);
                            long playlistId = cursor.getLong(indexPlaylistId);
                            Integer channelNumber = cursor.isNull(indexChannelNumber) ? null : Integer.valueOf(cursor.getInt(indexChannelNumber));
                            String contentType = cursor.getString(indexContentType);
                            String epgId = cursor.isNull(indexEpgId) ? null : cursor.getString(indexEpgId);
                            String qualityTag = cursor.isNull(indexQualityTag) ? null : cursor.getString(indexQualityTag);
                            String httpHeaders = cursor.isNull(indexHttpHeaders) ? null : cursor.getString(indexHttpHeaders);
                            String catchupType = cursor.isNull(indexCatchupType) ? null : cursor.getString(indexCatchupType);
                            Integer catchupDays = cursor.isNull(indexCatchupDays) ? null : Integer.valueOf(cursor.getInt(indexCatchupDays));
                            String catchupSource = cursor.isNull(indexCatchupSource) ? null : cursor.getString(indexCatchupSource);
                            Long addedOrder = cursor.isNull(indexAddedOrder) ? null : Long.valueOf(cursor.getLong(indexAddedOrder));
                            channels.add(
                                    new ChannelEntity(
                                            id, tvgId, name, logoUrl, groupTitle, streamUrl,
                                            playlistId, channelNumber, contentType, epgId, qualityTag, httpHeaders,
                                            catchupType, catchupDays, catchupSource, addedOrder));
                        }
                        return channels;
                    } finally {
                        cursor.close();
                    }
                }
        }
    }

    /**
     * Returns the ArrayList from readChannels() as an Object. Both branches give the same result,
     * so callers can expect a list for any kind.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return readChannels();
            default:
                return readChannels();
        }
    }

    /**
     * Releasing here rather than after each read lets repeated calls reuse the query. This runs
     * once, when the task is collected, whatever the kind.
     */
    @Override
    public final void finalize() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        switch (kind) {
            case 0:
                query.release();
                break;
            default:
                query.release();
                break;
        }
    }
}
