/*
 * Describes to Room's open helper the SQLite schema this app expects and forwards the helper's
 * lifecycle events. For a new file the helper calls createAllTables and then onCreate. When a file
 * needs migrating it calls onPreMigrate before the migrations and onPostMigrate after them, and
 * onValidateSchema checks the result. onOpen runs once the file is ready. The same twelve tables
 * are written twice, once as DDL in createAllTables and once as expected TableInfo objects in
 * onValidateSchema, so a column, type, nullability, key position or index changed in one place
 * must be changed in the other. The database field is the only shared state: it supplies the
 * callbacks list that each create, open and destructive-migration event is passed to, and onOpen
 * hands it the connection first.
 */
package app.db.schema;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.brivetor.streamla.data.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The owning database. dropAllTables, onCreate and onOpen read its callbacks list on every
     * call, and onOpen also passes each opened connection to it before any callback runs.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl impl) {
        // 15 is the schema version this delegate reports to the open helper. A file stored with a
        // different version goes through migration rather than createAllTables, so any change to
        // the DDL or to the expected TableInfo below changes what a file at this version must look
        // like.
        super(15);
        database = impl;
    }

    /**
     * Runs only for a new file. Every statement uses IF NOT EXISTS, so a table or index that is
     * already present is kept with its rows rather than causing an error. A table that exists with
     * a different shape is not altered here, and only onValidateSchema reports it.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The cast is needed for the shown calls to execSQL, which run the DDL strings. A db passed in
        // of any other type fails here with ClassCastException before any table is created.
        FrameworkSQLiteDatabase sqlDb = (FrameworkSQLiteDatabase) db;
        // id is an AUTOINCREMENT rowid, so SQLite does not reuse the id of a deleted channel. NOT
        // NULL columns have no DEFAULT, so every insert must supply tvgId, name, groupTitle,
        // streamUrl, playlistId and contentType. The nullable ones, such as logoUrl,
        // channelNumber, epgId and the catchup fields, appear with notNull false in the expected
        // map.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvgId` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `channelNumber` INTEGER, `contentType` TEXT NOT NULL, `epgId` TEXT, `qualityTag` TEXT, `httpHeaders` TEXT, `catchupType` TEXT, `catchupDays` INTEGER, `catchupSource` TEXT, `addedOrder` INTEGER)");
        // Unique across the whole table, not per playlist. A second channel row with the same
        // tvgId violates this index even when its playlistId differs.
        sqlDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_channels_tvgId` ON `channels` (`tvgId`)");
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_epgId` ON `channels` (`epgId`)");
        // SQLite can use a composite index for any leading prefix of its columns. This one serves
        // a filter on playlistId alone, or on playlistId and channelNumber, and ordering by
        // channelNumber then name within one playlist. It does not serve a filter on channelNumber
        // alone.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_playlistId_channelNumber_name` ON `channels` (`playlistId`, `channelNumber`, `name`)");
        // This index and the next two also end in name, so a sort by their leading columns and
        // then name can be read in index order. contentType leads two of them, with channelNumber
        // or groupTitle as the second key.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_contentType_channelNumber_name` ON `channels` (`contentType`, `channelNumber`, `name`)");
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_contentType_groupTitle_name` ON `channels` (`contentType`, `groupTitle`, `name`)");
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_groupTitle_channelNumber_name` ON `channels` (`groupTitle`, `channelNumber`, `name`)");
        // The id here is this table's own rowid. channelId is a TEXT column and is not tied by any
        // foreign key to the INTEGER id of channels.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `category` TEXT)");
        // Rows for one channelId are kept in startTime order in this index, so a range of start
        // times for a single channel can be found without scanning the table.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_programs_channelId_startTime` ON `epg_programs` (`channelId`, `startTime`)");
        // No secondary index is created for playlists, which matches the empty index set given for
        // it in onValidateSchema. channelCount and lastUpdated are plain NOT NULL integers with no
        // default.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `filePath` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `sourceType` TEXT NOT NULL, `sourceUrl` TEXT, `username` TEXT, `password` TEXT, `epgUrl` TEXT)");
        // status is TEXT here, while downloads stores its status as INTEGER. preRollMinutes and
        // postRollMinutes are NOT NULL without a DEFAULT, so an insert that leaves either out
        // fails.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `programTitle` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `filePath` TEXT, `recurring` TEXT NOT NULL, `seriesId` TEXT, `preRollMinutes` INTEGER NOT NULL, `postRollMinutes` INTEGER NOT NULL)");
        // Both recordings indexes put startTime second, so rows for one channelId, or for one
        // status, come out ordered by start time.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_recordings_channelId_startTime` ON `recordings` (`channelId`, `startTime`)");
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_recordings_status_startTime` ON `recordings` (`status`, `startTime`)");
        // SQLite has no boolean type, so isKidsProfile and isActive are INTEGER columns. pinCode
        // is the only nullable column in this table.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `user_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `avatarIndex` INTEGER NOT NULL, `isKidsProfile` INTEGER NOT NULL, `pinCode` TEXT, `maxAgeRating` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        // progress is REAL, the only floating-point column here. positionMs and durationWatched
        // are NOT NULL integers, so a row needs both even when playback has not moved.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `programTitle` TEXT, `logoUrl` TEXT, `streamUrl` TEXT NOT NULL, `watchedAt` INTEGER NOT NULL, `durationWatched` INTEGER NOT NULL, `progress` REAL NOT NULL, `contentType` TEXT NOT NULL, `positionMs` INTEGER NOT NULL)");
        // Both watch_history indexes lead with profileId. A lookup for one profile can use either
        // index, while a lookup by channelId alone can use neither.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_history_profileId_watchedAt` ON `watch_history` (`profileId`, `watchedAt`)");
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_history_profileId_channelId` ON `watch_history` (`profileId`, `channelId`)");
        // isTracking is an INTEGER flag. Every column besides the key is NOT NULL with no default,
        // so a progress row must be written with all of its fields.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `series_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `seriesId` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastSeasonNumber` INTEGER NOT NULL, `lastEpisodeNumber` INTEGER NOT NULL, `progress` REAL NOT NULL, `isTracking` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // Allows at most one row per (profileId, seriesId) pair. For example, profiles 1 and 2 may
        // each have a row for seriesId "s", but a second row for (1, "s") violates the index.
        sqlDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_series_progress_profileId_seriesId` ON `series_progress` (`profileId`, `seriesId`)");
        // channelIds and tags are each a single NOT NULL TEXT column per list, so a list with no
        // channels still needs a non-null value stored.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `favorite_lists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `channelIds` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `tags` TEXT NOT NULL)");
        // The only index on favorite_lists. Lookups by profileId use it, and sortOrder is not
        // indexed.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_lists_profileId` ON `favorite_lists` (`profileId`)");
        // Keyed by the mediaId string rather than by a rowid, so inserting a second row with an
        // existing mediaId conflicts with the first. status is INTEGER here, unlike the TEXT
        // status in recordings.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`mediaId` TEXT NOT NULL, `title` TEXT NOT NULL, `contentType` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT NOT NULL, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `seriesName` TEXT, `status` INTEGER NOT NULL, `progressPercent` REAL NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `localFilePath` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `failureReason` TEXT, `httpHeaders` TEXT, PRIMARY KEY(`mediaId`))");
        // Rows with one status value are kept in updatedAt order in this index.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_downloads_status_updatedAt` ON `downloads` (`status`, `updatedAt`)");
        // Rows are keyed by cacheKey, so each key holds at most one row. cachedAt and ttlMillis
        // are both NOT NULL integers, and the table has no secondary index.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `tmdb_cache` (`cacheKey` TEXT NOT NULL, `jsonData` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, `ttlMillis` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))");
        // A composite primary key: the same nameKey may appear once under each playlistId. Its
        // order, playlistId first and nameKey second, is what the key positions 1 and 2 record in
        // the expected columns below.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `series_covers` (`playlistId` INTEGER NOT NULL, `nameKey` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `nameKey`))");
        // The primary-key index leads with playlistId, so it cannot serve a lookup by nameKey
        // alone. This separate index covers that case.
        sqlDb.execSQL("CREATE INDEX IF NOT EXISTS `index_series_covers_nameKey` ON `series_covers` (`nameKey`)");
        // Same columns and types as epg_programs but without the channelId, startTime index. The
        // expected TableInfo for it also has an empty index set.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs_staging` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `category` TEXT)");
        // Room's bookkeeping table. It is not one of the twelve entity tables and is not dropped
        // by dropAllTables.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id overwrites any earlier row with that id, so the table
        // keeps a single identity row. The open helper compares this stored hash on later opens.
        sqlDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cae83c0a947640fca7a78d404fdbae14')");
    }

    /**
     * Drops the twelve entity tables, which takes their indexes with them. room_master_table is
     * left in place. The same cast as in createAllTables applies here, so a db of another type
     * fails before anything is dropped.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        FrameworkSQLiteDatabase sqlDb = (FrameworkSQLiteDatabase) db;
        sqlDb.execSQL("DROP TABLE IF EXISTS `channels`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `epg_programs`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `playlists`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `recordings`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `user_profiles`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `watch_history`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `series_progress`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `favorite_lists`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `downloads`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `tmdb_cache`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `series_covers`");
        sqlDb.execSQL("DROP TABLE IF EXISTS `epg_programs_staging`");
        // Callbacks are told of the destructive migration only after every drop has run. A null
        // list means there are none to notify, and the loop is skipped.
        List callbacks = database.callbacks();
        if (callbacks != null) {
            // The raw list is cast element by element. An element that is not a
            // RoomDatabase.Callback would raise ClassCastException partway through the loop, after
            // earlier callbacks have already run.
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    /**
     * Only forwards the event to each registered callback in list order. Nothing is done when the
     * list is null.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // impl is the same object as the database field, read once so the initialisation and the
        // callbacks list come from a single reference.
        AppDatabase_Impl impl = database;
        // Runs before any callback's onOpen, so every callback receives a connection that the
        // database has already been handed.
        impl.initOpenedDatabase(db);
        List callbacks = impl.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * Nothing is restored or recreated after migrations, so anything onPreMigrate removed stays
     * removed.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Runs before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers
     * from the file, so migration statements run without them.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Checks the twelve tables in a fixed order and returns at the first one whose live layout
     * differs from the expected one. The ValidationResult is valid only when every table matches,
     * and later tables are not checked once one fails. Each Column gives the name, the SQL type,
     * notNull, the primary-key position (0 when the column is not in the key) and a null default.
     * The last argument is the same for every column.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // 16 is the column count, used only as a sizing hint for the map. The equality check
        // compares the whole column map, so a column that is missing or extra in the file still
        // makes the tables differ.
        HashMap columnsChannels = new HashMap(16);
        // notNull true with key position 1 mirrors INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        // Every other channels column has position 0.
        columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsChannels.put("tvgId", new TableInfo.Column("tvgId", "TEXT", true, 0, null, 1));
        columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsChannels.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        columnsChannels.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", true, 0, null, 1));
        columnsChannels.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, 1));
        columnsChannels.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        columnsChannels.put("channelNumber", new TableInfo.Column("channelNumber", "INTEGER", false, 0, null, 1));
        columnsChannels.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        columnsChannels.put("epgId", new TableInfo.Column("epgId", "TEXT", false, 0, null, 1));
        columnsChannels.put("qualityTag", new TableInfo.Column("qualityTag", "TEXT", false, 0, null, 1));
        columnsChannels.put("httpHeaders", new TableInfo.Column("httpHeaders", "TEXT", false, 0, null, 1));
        columnsChannels.put("catchupType", new TableInfo.Column("catchupType", "TEXT", false, 0, null, 1));
        columnsChannels.put("catchupDays", new TableInfo.Column("catchupDays", "INTEGER", false, 0, null, 1));
        columnsChannels.put("catchupSource", new TableInfo.Column("catchupSource", "TEXT", false, 0, null, 1));
        columnsChannels.put("addedOrder", new TableInfo.Column("addedOrder", "INTEGER", false, 0, null, 1));
        // No table declares a foreign key, so each expected foreign-key set is empty and the
        // file's tables must carry none either.
        HashSet foreignKeysChannels = new HashSet(0);
        HashSet indicesChannels = new HashSet(6);
        // unique true mirrors CREATE UNIQUE INDEX. Each column is given as "ASC" because the DDL
        // states no order and ascending is SQLite's default.
        indicesChannels.add(new TableInfo.Index("index_channels_tvgId", true, Arrays.asList(new String[]{"tvgId"}), Arrays.asList(new String[]{"ASC"})));
        indicesChannels.add(new TableInfo.Index("index_channels_epgId", false, Arrays.asList(new String[]{"epgId"}), Arrays.asList(new String[]{"ASC"})));
        indicesChannels.add(new TableInfo.Index("index_channels_playlistId_channelNumber_name", false, Arrays.asList(new String[]{"playlistId", "channelNumber", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        indicesChannels.add(new TableInfo.Index("index_channels_contentType_channelNumber_name", false, Arrays.asList(new String[]{"contentType", "channelNumber", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        indicesChannels.add(new TableInfo.Index("index_channels_contentType_groupTitle_name", false, Arrays.asList(new String[]{"contentType", "groupTitle", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        indicesChannels.add(new TableInfo.Index("index_channels_groupTitle_channelNumber_name", false, Arrays.asList(new String[]{"groupTitle", "channelNumber", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        // The expected name, columns, foreign keys and indices are collected into one object so a
        // single equals call compares them all.
        TableInfo expectedChannels = new TableInfo("channels", columnsChannels, foreignKeysChannels, indicesChannels);
        // TableInfo.read reads the live layout of the named table from the connection being
        // validated.
        TableInfo foundChannels = TableInfo.read(db, "channels");
        if (!expectedChannels.equals(foundChannels)) {
            // The message names the table and its entity class, then prints both descriptions, so
            // the column or index that differs can be read from it.
            return new RoomOpenHelper.ValidationResult(false, "channels(com.brivetor.streamla.data.db.entity.ChannelEntity).\n Expected:\n" + expectedChannels + "\n Found:\n" + foundChannels);
        }
        // The same seven columns, types and nullability appear again for epg_programs_staging
        // further down, where only the index set differs.
        HashMap columnsEpg = new HashMap(7);
        columnsEpg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsEpg.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        columnsEpg.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columnsEpg.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        columnsEpg.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        columnsEpg.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        columnsEpg.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        HashSet foreignKeysEpg = new HashSet(0);
        HashSet indicesEpg = new HashSet(1);
        // The only index expected on epg_programs, written with the same column order as the DDL:
        // channelId, then startTime.
        indicesEpg.add(new TableInfo.Index("index_epg_programs_channelId_startTime", false, Arrays.asList(new String[]{"channelId", "startTime"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo expectedEpg = new TableInfo("epg_programs", columnsEpg, foreignKeysEpg, indicesEpg);
        TableInfo foundEpg = TableInfo.read(db, "epg_programs");
        if (!expectedEpg.equals(foundEpg)) {
            return new RoomOpenHelper.ValidationResult(false, "epg_programs(com.brivetor.streamla.data.db.entity.EpgProgramEntity).\n Expected:\n" + expectedEpg + "\n Found:\n" + foundEpg);
        }
        HashMap columnsPlaylists = new HashMap(10);
        columnsPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsPlaylists.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        columnsPlaylists.put("channelCount", new TableInfo.Column("channelCount", "INTEGER", true, 0, null, 1));
        columnsPlaylists.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        columnsPlaylists.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
        columnsPlaylists.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", false, 0, null, 1));
        columnsPlaylists.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        columnsPlaylists.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        columnsPlaylists.put("epgUrl", new TableInfo.Column("epgUrl", "TEXT", false, 0, null, 1));
        HashSet foreignKeysPlaylists = new HashSet(0);
        // An empty set, matching the DDL, which creates no index on playlists.
        HashSet indicesPlaylists = new HashSet(0);
        TableInfo expectedPlaylists = new TableInfo("playlists", columnsPlaylists, foreignKeysPlaylists, indicesPlaylists);
        TableInfo foundPlaylists = TableInfo.read(db, "playlists");
        if (!expectedPlaylists.equals(foundPlaylists)) {
            return new RoomOpenHelper.ValidationResult(false, "playlists(com.brivetor.streamla.data.db.entity.PlaylistEntity).\n Expected:\n" + expectedPlaylists + "\n Found:\n" + foundPlaylists);
        }
        HashMap columnsRecordings = new HashMap(12);
        columnsRecordings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsRecordings.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        columnsRecordings.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
        columnsRecordings.put("programTitle", new TableInfo.Column("programTitle", "TEXT", true, 0, null, 1));
        columnsRecordings.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        columnsRecordings.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        columnsRecordings.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        columnsRecordings.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        columnsRecordings.put("recurring", new TableInfo.Column("recurring", "TEXT", true, 0, null, 1));
        columnsRecordings.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
        // Both roll columns are notNull true, matching their NOT NULL declarations.
        columnsRecordings.put("preRollMinutes", new TableInfo.Column("preRollMinutes", "INTEGER", true, 0, null, 1));
        columnsRecordings.put("postRollMinutes", new TableInfo.Column("postRollMinutes", "INTEGER", true, 0, null, 1));
        HashSet foreignKeysRecordings = new HashSet(0);
        // Two indexes are expected, one led by channelId and one by status, each with startTime
        // second.
        HashSet indicesRecordings = new HashSet(2);
        indicesRecordings.add(new TableInfo.Index("index_recordings_channelId_startTime", false, Arrays.asList(new String[]{"channelId", "startTime"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        indicesRecordings.add(new TableInfo.Index("index_recordings_status_startTime", false, Arrays.asList(new String[]{"status", "startTime"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo expectedRecordings = new TableInfo("recordings", columnsRecordings, foreignKeysRecordings, indicesRecordings);
        TableInfo foundRecordings = TableInfo.read(db, "recordings");
        if (!expectedRecordings.equals(foundRecordings)) {
            return new RoomOpenHelper.ValidationResult(false, "recordings(com.brivetor.streamla.data.db.entity.RecordingEntity).\n Expected:\n" + expectedRecordings + "\n Found:\n" + foundRecordings);
        }
        HashMap columnsUserProfiles = new HashMap(7);
        columnsUserProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsUserProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsUserProfiles.put("avatarIndex", new TableInfo.Column("avatarIndex", "INTEGER", true, 0, null, 1));
        columnsUserProfiles.put("isKidsProfile", new TableInfo.Column("isKidsProfile", "INTEGER", true, 0, null, 1));
        columnsUserProfiles.put("pinCode", new TableInfo.Column("pinCode", "TEXT", false, 0, null, 1));
        columnsUserProfiles.put("maxAgeRating", new TableInfo.Column("maxAgeRating", "TEXT", true, 0, null, 1));
        columnsUserProfiles.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        HashSet foreignKeysUserProfiles = new HashSet(0);
        HashSet indicesUserProfiles = new HashSet(0);
        TableInfo expectedUserProfiles = new TableInfo("user_profiles", columnsUserProfiles, foreignKeysUserProfiles, indicesUserProfiles);
        TableInfo foundUserProfiles = TableInfo.read(db, "user_profiles");
        if (!expectedUserProfiles.equals(foundUserProfiles)) {
            return new RoomOpenHelper.ValidationResult(false, "user_profiles(com.brivetor.streamla.data.db.entity.UserProfileEntity).\n Expected:\n" + expectedUserProfiles + "\n Found:\n" + foundUserProfiles);
        }
        HashMap columnsWatchHistory = new HashMap(12);
        columnsWatchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsWatchHistory.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
        columnsWatchHistory.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        columnsWatchHistory.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
        columnsWatchHistory.put("programTitle", new TableInfo.Column("programTitle", "TEXT", false, 0, null, 1));
        columnsWatchHistory.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        columnsWatchHistory.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, 1));
        columnsWatchHistory.put("watchedAt", new TableInfo.Column("watchedAt", "INTEGER", true, 0, null, 1));
        columnsWatchHistory.put("durationWatched", new TableInfo.Column("durationWatched", "INTEGER", true, 0, null, 1));
        // REAL here must match the REAL affinity of the DDL. Declaring progress as INTEGER in
        // either place would make the tables differ.
        columnsWatchHistory.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        columnsWatchHistory.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        columnsWatchHistory.put("positionMs", new TableInfo.Column("positionMs", "INTEGER", true, 0, null, 1));
        HashSet foreignKeysWatchHistory = new HashSet(0);
        HashSet indicesWatchHistory = new HashSet(2);
        indicesWatchHistory.add(new TableInfo.Index("index_watch_history_profileId_watchedAt", false, Arrays.asList(new String[]{"profileId", "watchedAt"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        indicesWatchHistory.add(new TableInfo.Index("index_watch_history_profileId_channelId", false, Arrays.asList(new String[]{"profileId", "channelId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo expectedWatchHistory = new TableInfo("watch_history", columnsWatchHistory, foreignKeysWatchHistory, indicesWatchHistory);
        TableInfo foundWatchHistory = TableInfo.read(db, "watch_history");
        if (!expectedWatchHistory.equals(foundWatchHistory)) {
            return new RoomOpenHelper.ValidationResult(false, "watch_history(com.brivetor.streamla.data.db.entity.WatchHistoryEntity).\n Expected:\n" + expectedWatchHistory + "\n Found:\n" + foundWatchHistory);
        }
        HashMap columnsSeriesProgress = new HashMap(10);
        columnsSeriesProgress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsSeriesProgress.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
        columnsSeriesProgress.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
        columnsSeriesProgress.put("seriesName", new TableInfo.Column("seriesName", "TEXT", true, 0, null, 1));
        columnsSeriesProgress.put("lastEpisodeId", new TableInfo.Column("lastEpisodeId", "TEXT", true, 0, null, 1));
        columnsSeriesProgress.put("lastSeasonNumber", new TableInfo.Column("lastSeasonNumber", "INTEGER", true, 0, null, 1));
        columnsSeriesProgress.put("lastEpisodeNumber", new TableInfo.Column("lastEpisodeNumber", "INTEGER", true, 0, null, 1));
        columnsSeriesProgress.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        columnsSeriesProgress.put("isTracking", new TableInfo.Column("isTracking", "INTEGER", true, 0, null, 1));
        columnsSeriesProgress.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        HashSet foreignKeysSeriesProgress = new HashSet(0);
        HashSet indicesSeriesProgress = new HashSet(1);
        // unique true, matching the single UNIQUE index on (profileId, seriesId) in the DDL.
        indicesSeriesProgress.add(new TableInfo.Index("index_series_progress_profileId_seriesId", true, Arrays.asList(new String[]{"profileId", "seriesId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo expectedSeriesProgress = new TableInfo("series_progress", columnsSeriesProgress, foreignKeysSeriesProgress, indicesSeriesProgress);
        TableInfo foundSeriesProgress = TableInfo.read(db, "series_progress");
        if (!expectedSeriesProgress.equals(foundSeriesProgress)) {
            return new RoomOpenHelper.ValidationResult(false, "series_progress(com.brivetor.streamla.data.db.entity.SeriesProgressEntity).\n Expected:\n" + expectedSeriesProgress + "\n Found:\n" + foundSeriesProgress);
        }
        HashMap columnsFavoriteLists = new HashMap(7);
        columnsFavoriteLists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsFavoriteLists.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
        columnsFavoriteLists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsFavoriteLists.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, 1));
        columnsFavoriteLists.put("channelIds", new TableInfo.Column("channelIds", "TEXT", true, 0, null, 1));
        columnsFavoriteLists.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        columnsFavoriteLists.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        HashSet foreignKeysFavoriteLists = new HashSet(0);
        HashSet indicesFavoriteLists = new HashSet(1);
        indicesFavoriteLists.add(new TableInfo.Index("index_favorite_lists_profileId", false, Arrays.asList(new String[]{"profileId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo expectedFavoriteLists = new TableInfo("favorite_lists", columnsFavoriteLists, foreignKeysFavoriteLists, indicesFavoriteLists);
        TableInfo foundFavoriteLists = TableInfo.read(db, "favorite_lists");
        if (!expectedFavoriteLists.equals(foundFavoriteLists)) {
            return new RoomOpenHelper.ValidationResult(false, "favorite_lists(com.brivetor.streamla.data.db.entity.FavoriteListEntity).\n Expected:\n" + expectedFavoriteLists + "\n Found:\n" + foundFavoriteLists);
        }
        HashMap columnsDownloads = new HashMap(18);
        // The TEXT key column takes position 1, since downloads has no integer id column.
        columnsDownloads.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, 1));
        columnsDownloads.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columnsDownloads.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        columnsDownloads.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, 1));
        columnsDownloads.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        columnsDownloads.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", true, 0, null, 1));
        columnsDownloads.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, 1));
        columnsDownloads.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
        columnsDownloads.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, 1));
        // status is expected as INTEGER here, the same as the downloads DDL.
        columnsDownloads.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        columnsDownloads.put("progressPercent", new TableInfo.Column("progressPercent", "REAL", true, 0, null, 1));
        columnsDownloads.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
        columnsDownloads.put("downloadedBytes", new TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, 1));
        columnsDownloads.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, 1));
        columnsDownloads.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        columnsDownloads.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        columnsDownloads.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, 1));
        columnsDownloads.put("httpHeaders", new TableInfo.Column("httpHeaders", "TEXT", false, 0, null, 1));
        HashSet foreignKeysDownloads = new HashSet(0);
        HashSet indicesDownloads = new HashSet(1);
        indicesDownloads.add(new TableInfo.Index("index_downloads_status_updatedAt", false, Arrays.asList(new String[]{"status", "updatedAt"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo expectedDownloads = new TableInfo("downloads", columnsDownloads, foreignKeysDownloads, indicesDownloads);
        TableInfo foundDownloads = TableInfo.read(db, "downloads");
        if (!expectedDownloads.equals(foundDownloads)) {
            return new RoomOpenHelper.ValidationResult(false, "downloads(com.brivetor.streamla.data.db.entity.DownloadEntity).\n Expected:\n" + expectedDownloads + "\n Found:\n" + foundDownloads);
        }
        HashMap columnsTmdbCache = new HashMap(4);
        // cacheKey alone forms the key, at position 1.
        columnsTmdbCache.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 1, null, 1));
        columnsTmdbCache.put("jsonData", new TableInfo.Column("jsonData", "TEXT", true, 0, null, 1));
        columnsTmdbCache.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        columnsTmdbCache.put("ttlMillis", new TableInfo.Column("ttlMillis", "INTEGER", true, 0, null, 1));
        HashSet foreignKeysTmdbCache = new HashSet(0);
        HashSet indicesTmdbCache = new HashSet(0);
        TableInfo expectedTmdbCache = new TableInfo("tmdb_cache", columnsTmdbCache, foreignKeysTmdbCache, indicesTmdbCache);
        TableInfo foundTmdbCache = TableInfo.read(db, "tmdb_cache");
        if (!expectedTmdbCache.equals(foundTmdbCache)) {
            return new RoomOpenHelper.ValidationResult(false, "tmdb_cache(com.brivetor.streamla.data.db.entity.TmdbCacheEntity).\n Expected:\n" + expectedTmdbCache + "\n Found:\n" + foundTmdbCache);
        }
        HashMap columnsSeriesCovers = new HashMap(3);
        // Key positions 1 and 2 follow PRIMARY KEY(`playlistId`, `nameKey`). For example,
        // declaring the key as (`nameKey`, `playlistId`) in the DDL would give nameKey position 1
        // and make this check fail.
        columnsSeriesCovers.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, 1));
        columnsSeriesCovers.put("nameKey", new TableInfo.Column("nameKey", "TEXT", true, 2, null, 1));
        columnsSeriesCovers.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1));
        HashSet foreignKeysSeriesCovers = new HashSet(0);
        HashSet indicesSeriesCovers = new HashSet(1);
        indicesSeriesCovers.add(new TableInfo.Index("index_series_covers_nameKey", false, Arrays.asList(new String[]{"nameKey"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo expectedSeriesCovers = new TableInfo("series_covers", columnsSeriesCovers, foreignKeysSeriesCovers, indicesSeriesCovers);
        TableInfo foundSeriesCovers = TableInfo.read(db, "series_covers");
        if (!expectedSeriesCovers.equals(foundSeriesCovers)) {
            return new RoomOpenHelper.ValidationResult(false, "series_covers(com.brivetor.streamla.data.db.entity.SeriesCoverEntity).\n Expected:\n" + expectedSeriesCovers + "\n Found:\n" + foundSeriesCovers);
        }
        // Column for column the same as epg_programs. Only the empty index set below tells the two
        // tables apart.
        HashMap columnsEpgStaging = new HashMap(7);
        columnsEpgStaging.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsEpgStaging.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        columnsEpgStaging.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columnsEpgStaging.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        columnsEpgStaging.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        columnsEpgStaging.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        columnsEpgStaging.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        HashSet foreignKeysEpgStaging = new HashSet(0);
        // Empty, because the DDL creates no index on epg_programs_staging.
        HashSet indicesEpgStaging = new HashSet(0);
        TableInfo expectedEpgStaging = new TableInfo("epg_programs_staging", columnsEpgStaging, foreignKeysEpgStaging, indicesEpgStaging);
        TableInfo foundEpgStaging = TableInfo.read(db, "epg_programs_staging");
        if (!expectedEpgStaging.equals(foundEpgStaging)) {
            return new RoomOpenHelper.ValidationResult(false, "epg_programs_staging(com.brivetor.streamla.data.db.entity.EpgProgramStagingEntity).\n Expected:\n" + expectedEpgStaging + "\n Found:\n" + foundEpgStaging);
        }
        // Reached only after all twelve tables have matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
