/*
 * Reads and writes rows of the channels table through Room for the ChannelDao interface. Each
 * method builds its SQL, binds parameters by 1-based position into a pooled RoomSQLiteQuery, and
 * hands a callable holding this DAO and the query to CoroutinesRoom. Methods returning Flow use
 * createFlow over the channels table, so their query reruns whenever that table changes. Methods
 * taking a Continuation are one-shot suspending calls: reads get a CancellationSignal, and writes
 * pass true so Room runs them inside a transaction. The insert, delete and update adapters are
 * built once in the constructor against the same database.
 */
package app.database.impl;

import android.os.CancellationSignal;

import com.brivetor.streamla.data.db.dao.ChannelDao;

import java.util.List;

import kotlin.coroutines.Continuation;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

public final class ChannelDao_Impl implements ChannelDao {

    /**
     * Database that every call in this class passes to CoroutinesRoom; the adapters below are
     * built against the same instance.
     */
    public final androidx.room.RoomDatabase __db;

    public final EntityInsertAdapter __insertionAdapter;

    public final DeleteUpdateStatement __deletionAdapter;

    public final DeleteUpdateStatement __updateAdapter;

    public ChannelDao_Impl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // Each adapter takes this DAO, the database and a trailing integer. The two
        // DeleteUpdateStatement objects differ only in that integer: 0 for the field named for
        // deletion and 1 for the field named for updates.
        __insertionAdapter = new EntityInsertAdapter(this, __db, 0);
        __deletionAdapter = new DeleteUpdateStatement(this, __db, 0);
        __updateAdapter = new DeleteUpdateStatement(this, __db, 1);
    }

    @Override
    public final Object deleteByPlaylist(long playlistId, Continuation completion) {
        IdUpdateTask callable = new IdUpdateTask(this, playlistId, 0);
        // The true argument makes Room run the callable inside a transaction, so a failure partway
        // leaves the table as it was. No CancellationSignal is passed for writes.
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object deleteByTvgIds(long playlistId, List tvgIds, Continuation completion) {
        // Unlike the other callables here, DeleteChannelsCallable takes its integer first, then
        // the playlist id, this DAO and the id list.
        DeleteChannelsCallable callable = new DeleteChannelsCallable(0, playlistId, this, tvgIds);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Object getAddedOrdersByIds(List tvgIds, Continuation completion) {
        // Builds one placeholder per id. For ["a", "b", "c"], appendPlaceholders adds "?,?,?" and
        // the closing parenthesis is appended before acquire, giving three arguments bound at
        // positions 1 to 3. An empty list gives IN (), which SQLite accepts and which matches no
        // row. With no playlist filter, a tvgId present in several playlists yields one row per
        // playlist.
        StringBuilder builder = new StringBuilder("SELECT playlistId, tvgId, addedOrder FROM channels WHERE tvgId IN (");
        int size = tvgIds.size();
        StringUtil.appendPlaceholders(builder, size);
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int index = 1;
        // The unchecked cast relies on every element being a String. The index starts at 1 because
        // SQLite parameters are 1-based.
        for (String tvgId : (List<String>) tvgIds) {
            roomQuery.bindString(index, tvgId);
            index++;
        }
        // The signal lets Room abort the running query when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        // Each of the 29 ChannelQueryCallable uses in this class passes its own integer, 0 to 28
        // with no two alike. This one, 25, goes with the three-column playlistId, tvgId,
        // addedOrder select.
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 25);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object getAddedOrdersByPlaylist(long playlistId, Continuation completion) {
        // Selects the same three columns as getAddedOrdersByIds but only for one playlist, with no
        // ORDER BY, so row order is whatever SQLite returns.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT playlistId, tvgId, addedOrder FROM channels WHERE playlistId = ?", 1);
        roomQuery.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 23);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getAll() {
        // Orders by channelNumber, with ties broken by name. SQLite sorts NULL first in ascending
        // order, so any rows without a channelNumber would lead the list.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels ORDER BY channelNumber ASC, name ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 2);
        // createFlow watches only the listed tables, here channels, and reruns the callable after
        // each change to emit a fresh result. The false means the read is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getByCategory(String category) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE groupTitle = ? ORDER BY channelNumber ASC, name ASC", 1);
        roomQuery.bindString(1, category);
        String[] tables = {"channels"};
        // The category queries use ChannelQueryTask, not ChannelQueryCallable, although the
        // limited variants use the latter.
        ChannelQueryTask callable = new ChannelQueryTask(this, roomQuery, 1);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getByCategoryLimited(String category, int limit) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE groupTitle = ? ORDER BY channelNumber ASC, name ASC LIMIT ?", 2);
        roomQuery.bindString(1, category);
        // The limit binds to the second placeholder, which follows the ORDER BY. With limit 20 the
        // flow emits the first 20 channels of the category in number, then name order. SQLite
        // treats a negative LIMIT as no limit.
        roomQuery.bindLong(2, limit);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 0);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getByEpgId(String epgId, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE epgId = ? ORDER BY channelNumber ASC", 1);
        roomQuery.bindString(1, epgId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 9);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object getByIds(List tvgIds, Continuation completion) {
        StringBuilder builder = new StringBuilder("SELECT * FROM channels WHERE tvgId IN (");
        int size = tvgIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // Uses the same placeholder building as getAddedOrdersByIds but returns whole rows.
        // Duplicate ids in the list each get their own placeholder, yet a matching row comes back
        // once, because IN only tests membership.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int index = 1;
        for (String tvgId : (List<String>) tvgIds) {
            roomQuery.bindString(index, tvgId);
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 10);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getByPlaylist(long playlistId) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE playlistId = ? ORDER BY channelNumber ASC, name ASC", 1);
        // The flow is keyed to the whole channels table, so a write to any playlist's channels
        // reruns this query even when none of this playlist's rows changed.
        roomQuery.bindLong(1, playlistId);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 28);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getByTvgId(String tvgId, Continuation completion) {
        // LIMIT 1 with no ORDER BY returns at most one row. If the same tvgId exists in more than
        // one playlist, SQLite decides which of them comes back.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE tvgId = ? LIMIT 1", 1);
        roomQuery.bindString(1, tvgId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 8);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getCategories() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT DISTINCT groupTitle FROM channels ORDER BY groupTitle ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 3);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getCategoriesWithCount() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT groupTitle, COUNT(*) as count FROM channels GROUP BY groupTitle ORDER BY groupTitle ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 4);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getCountByPlaylist(long playlistId, Continuation completion) {
        // COUNT(*) always yields exactly one row, with 0 for a playlist that has no channels.
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId = ?", 1);
        roomQuery.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 27);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getFlixCategoriesWithCount() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT groupTitle, COUNT(*) as count FROM channels WHERE contentType IN ('MOVIE', 'SERIES') GROUP BY groupTitle ORDER BY groupTitle ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 20);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getForeignAddedOrders(long playlistId, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT playlistId, tvgId, addedOrder FROM channels WHERE playlistId != ?", 1);
        roomQuery.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 26);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object getIdentitiesByPlaylist(long playlistId, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT tvgId, streamUrl, addedOrder FROM channels WHERE playlistId = ?", 1);
        roomQuery.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 22);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object getInterimIdentities(long playlistId, long maxAddedOrder, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT tvgId, streamUrl, addedOrder FROM channels WHERE playlistId = ? AND addedOrder <= ?", 2);
        roomQuery.bindLong(1, playlistId);
        roomQuery.bindLong(2, maxAddedOrder);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 24);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getLiveByCategory(String category) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE groupTitle = ? AND contentType = 'LIVE' ORDER BY channelNumber ASC, name ASC", 1);
        roomQuery.bindString(1, category);
        String[] tables = {"channels"};
        ChannelQueryTask callable = new ChannelQueryTask(this, roomQuery, 0);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getLiveByCategoryLimited(String category, int limit) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE groupTitle = ? AND contentType = 'LIVE' ORDER BY channelNumber ASC, name ASC LIMIT ?", 2);
        roomQuery.bindString(1, category);
        roomQuery.bindLong(2, limit);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 1);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getLiveByNumber(int number, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE contentType = 'LIVE' AND channelNumber = ? ORDER BY name ASC LIMIT 1", 1);
        roomQuery.bindLong(1, number);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 7);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Flow getLiveCategoriesWithCount() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT groupTitle, COUNT(*) as count FROM channels WHERE contentType = 'LIVE' GROUP BY groupTitle ORDER BY groupTitle ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 5);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getLiveChannels() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE contentType = 'LIVE' ORDER BY channelNumber ASC, name ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 13);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getLiveChannelsLimited(int limit) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE contentType = 'LIVE' ORDER BY channelNumber ASC, name ASC LIMIT ?", 1);
        roomQuery.bindLong(1, limit);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 14);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getLiveChannelsLimitedExcluding(List excludedCategories, int limit) {
        // Placeholders for the excluded titles come first and the LIMIT parameter last. With two
        // excluded categories the SQL holds NOT IN (?,?) and ends LIMIT ?, argCount is 3, the
        // categories bind at 1 and 2 and the limit at 3. An empty list gives NOT IN (), which
        // excludes nothing.
        StringBuilder builder = new StringBuilder("SELECT * FROM channels WHERE contentType = 'LIVE' AND groupTitle NOT IN (");
        int size = excludedCategories.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(") ORDER BY channelNumber ASC, name ASC LIMIT ").append("?").toString();
        int argCount = size + 1;
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
        int index = 1;
        for (String category : (List<String>) excludedCategories) {
            roomQuery.bindString(index, category);
            index++;
        }
        // Binding the limit at argCount rather than a fixed index keeps it on the last
        // placeholder, however many categories come before it.
        roomQuery.bindLong(argCount, limit);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 15);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getMovieCategories() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT DISTINCT groupTitle FROM channels WHERE contentType = 'MOVIE' ORDER BY groupTitle ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 18);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getMovieTitles() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT tvgId, name, logoUrl, groupTitle, channelNumber, contentType, addedOrder FROM channels WHERE contentType = 'MOVIE' ORDER BY groupTitle ASC, name ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 16);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getMovies() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE contentType = 'MOVIE' ORDER BY groupTitle ASC, name ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 11);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getSeries() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM channels WHERE contentType = 'SERIES' ORDER BY groupTitle ASC, name ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 12);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getSeriesCategories() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT DISTINCT groupTitle FROM channels WHERE contentType = 'SERIES' ORDER BY groupTitle ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 19);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow getSeriesTitles() {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT tvgId, name, logoUrl, groupTitle, channelNumber, contentType, addedOrder FROM channels WHERE contentType = 'SERIES' ORDER BY groupTitle ASC, name ASC", 0);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 17);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getTvgIdsByPlaylist(long playlistId, Continuation completion) {
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT tvgId FROM channels WHERE playlistId = ?", 1);
        roomQuery.bindLong(1, playlistId);
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 21);
        return CoroutinesRoom.execute(__db, false, signal, callable, completion);
    }

    @Override
    public final Object insertAll(List channels, Continuation completion) {
        // The whole list is written by one DbWriteTask inside a single transaction, so the batch
        // is stored entirely or not at all.
        DbWriteTask callable = new DbWriteTask(this, 0, channels);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }

    @Override
    public final Flow searchByTypes(String query, List types, int limit) {
        StringBuilder builder = new StringBuilder("SELECT * FROM channels WHERE contentType IN (");
        int size = types.size();
        StringUtil.appendPlaceholders(builder, size);
        // The search text is wrapped in '%' inside the SQL, so it matches anywhere in the name.
        // Any % or _ in the text also act as LIKE wildcards, and SQLite's LIKE ignores case only
        // for ASCII letters.
        String sql = builder.append(") AND name LIKE '%' || ").append("?").append(" || '%' ORDER BY name ASC LIMIT ")
                .append("?").toString();
        // There is one slot per type, plus one for the text and one for the limit. Types [MOVIE,
        // SERIES] give argCount 4: the types bind at 1 and 2, the text at 3 and the limit at 4.
        int argCount = size + 2;
        androidx.room.RoomSQLiteQuery roomQuery = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
        int index = 1;
        for (String type : (List<String>) types) {
            roomQuery.bindString(index, type);
            index++;
        }
        roomQuery.bindString(size + 1, query);
        roomQuery.bindLong(argCount, limit);
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, roomQuery, 6);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object updateAddedOrder(long playlistId, String tvgId, long newAddedOrder, Continuation completion) {
        // ProfileFieldsUpdateTask receives the new addedOrder before the playlist id and tvgId, an
        // order different from this method's parameters.
        ProfileFieldsUpdateTask callable = new ProfileFieldsUpdateTask(this, newAddedOrder, playlistId, tvgId);
        return CoroutinesRoom.execute(__db, true, callable, completion);
    }
}
