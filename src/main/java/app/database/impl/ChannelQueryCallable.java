/*
 * Runs a prepared Room query on the DAO's database and turns the cursor into the shape chosen by
 * kind. The shapes are string lists, category counts, a single channel, title rows, identity rows,
 * order rows, an integer count, or full channel entities. The cursor is always closed in call. The
 * statement is released either in call or in finalize, chosen by oneShot, so each statement is
 * released exactly once.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivetor.streamla.data.db.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one channels query of ChannelDao_Impl; kind picks the row mapping, so it must match the
 * columns the query selects. One-shot queries release their statement after reading, Flow queries
 * when the callable is finalized.
 */
public final class ChannelQueryCallable implements Callable {

    /**
     * Kind picks both the row mapping in call and where the statement is released. A kind with no
     * case of its own maps full channel rows.
     */
    public final int kind;
    public final ChannelDao_Impl dao;
    public final RoomSQLiteQuery query;

    public ChannelQueryCallable(ChannelDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * True for the suspend queries, which run once.
     */
    private boolean oneShot() {
        // For example, kinds 9 and 25 release inside call, while kinds 12 and 20 wait for
        // finalize.
        return (kind >= 7 && kind <= 10) || (kind >= 21 && kind <= 27);
    }

    @Override
    public final Object call() {
        // false means the cursor is not copied into memory first, and the null means no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            switch (kind) {
                case 3:
                case 18:
                case 19:
                case 21:
                    // One text column: groupTitle or tvgId.
                    ArrayList strings = new ArrayList(cursor.getCount());
                    // The value is read from position 0, so the query must select the wanted
                    // column first.
                    while (cursor.moveToNext()) {
                        strings.add(cursor.getString(0));
                    }
                    return strings;
                case 4:
                case 5:
                case 20:
                    // Columns are looked up by name, so the query must name its count column
                    // count. A missing column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    ArrayList counts = new ArrayList(cursor.getCount());
                    int indexGroup = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
                    int indexCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    while (cursor.moveToNext()) {
                        counts.add(new CategoryCount(cursor.getString(indexGroup), cursor.getInt(indexCount)));
                    }
                    return counts;
                case 7:
                case 8:
                    // LIMIT 1: the first row, or null when none.
                    ArrayList first = readChannels(cursor);
                    return first.isEmpty() ? null : first.get(0);
                case 16:
                case 17:
                    // Title rows need only these seven columns; no id, stream URL or playlist id
                    // is read.
                    ArrayList titles = new ArrayList(cursor.getCount());
                    int indexTvgId = CursorUtil.getColumnIndexOrThrow(cursor, "tvgId");
                    int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int indexGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
                    int indexChannelNumber = CursorUtil.getColumnIndexOrThrow(cursor, "channelNumber");
                    int indexContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int indexAddedOrder = CursorUtil.getColumnIndexOrThrow(cursor, "addedOrder");
                    while (cursor.moveToNext()) {
                        // Nullable columns are checked with isNull first. Otherwise getInt or
                        // getLong would turn a NULL number into 0.
                        titles.add(new FlixTitleRow(cursor.getString(indexTvgId), cursor.getString(indexName),
                                cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl), cursor.getString(indexGroupTitle),
                                cursor.isNull(indexChannelNumber) ? null : Integer.valueOf(cursor.getInt(indexChannelNumber)),
                                cursor.getString(indexContentType),
                                cursor.isNull(indexAddedOrder) ? null : Long.valueOf(cursor.getLong(indexAddedOrder))));
                    }
                    return titles;
                case 22:
                case 24:
                    // These columns are read by position, so swapping two selected columns would
                    // mix up the fields without any error.
                    ArrayList identities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns as selected: tvgId, streamUrl, addedOrder.
                        identities.add(new ChannelIdentity(cursor.getString(0), cursor.getString(1),
                                cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2))));
                    }
                    return identities;
                case 23:
                case 25:
                case 26:
                    // Column 0 is read as a long playlist id, not as text.
                    ArrayList orders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns as selected: playlistId, tvgId, addedOrder.
                        orders.add(new AddedOrderRow(cursor.getLong(0), cursor.getString(1),
                                cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2))));
                    }
                    return orders;
                case 27:
                    // A query that returns no row reports 0, not null.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                default:
                    // Kinds without their own case, such as 1 or 9, end here and map full channel
                    // rows.
                    return readChannels(cursor);
            }
        } finally {
            // The cursor is closed even when mapping throws, for example on a missing column.
            cursor.close();
            if (oneShot()) {
                // Kinds that are not one-shot skip this step, so their statement stays bound and
                // call can run again.
                query.release();
            }
        }
    }

    /**
     * Maps SELECT * rows of channels to entities.
     */
    private static ArrayList readChannels(Cursor cursor) {
        // Indexes are looked up once before the loop, and every column must be present in the
        // result or the lookup throws.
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
        // id, tvgId, name, groupTitle, streamUrl, playlistId and contentType are read without a
        // null check.
        while (cursor.moveToNext()) {
            channels.add(new ChannelEntity(cursor.getLong(indexId), cursor.getString(indexTvgId), cursor.getString(indexName),
                    cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl), cursor.getString(indexGroupTitle),
                    cursor.getString(indexStreamUrl), cursor.getLong(indexPlaylistId),
                    cursor.isNull(indexChannelNumber) ? null : Integer.valueOf(cursor.getInt(indexChannelNumber)),
                    cursor.getString(indexContentType), cursor.isNull(indexEpgId) ? null : cursor.getString(indexEpgId),
                    cursor.isNull(indexQualityTag) ? null : cursor.getString(indexQualityTag),
                    cursor.isNull(indexHttpHeaders) ? null : cursor.getString(indexHttpHeaders),
                    cursor.isNull(indexCatchupType) ? null : cursor.getString(indexCatchupType),
                    cursor.isNull(indexCatchupDays) ? null : Integer.valueOf(cursor.getInt(indexCatchupDays)),
                    cursor.isNull(indexCatchupSource) ? null : cursor.getString(indexCatchupSource),
                    cursor.isNull(indexAddedOrder) ? null : Long.valueOf(cursor.getLong(indexAddedOrder))));
        }
        return channels;
    }

    @Override
    public final void finalize() {
        // This is the counterpart of the release in call: for any kind exactly one of the two
        // runs. finalize runs at garbage collection, at no fixed time.
        if (!oneShot()) {
            query.release();
        }
    }
}
