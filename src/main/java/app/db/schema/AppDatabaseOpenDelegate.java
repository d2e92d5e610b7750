package app.db.schema;

import androidx.room.B_2;
import androidx.room.G;
import androidx.room.H_2;

import com.brivetor.streamla.data.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import v1.d_2;
import v1.e_2;

import x1.b_2;

public final class AppDatabaseOpenDelegate extends G {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl impl) {
        super(15);
        database = impl;
    }

    @Override
    public final void createAllTables(b_2 db) {
        // The cast is needed for the shown calls to h, which run the DDL strings. A db passed in
        // of any other type fails here with ClassCastException before any table is created.
        y1.b_2 sqlDb = (y1.b_2) db;
        // Each statement uses IF NOT EXISTS, so running this method against a file that already
        // has some of the tables skips them rather than failing. It also means an existing table
        // with different columns is left as it is.
        sqlDb.h("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvgId` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `channelNumber` INTEGER, `contentType` TEXT NOT NULL, `epgId` TEXT, `qualityTag` TEXT, `httpHeaders` TEXT, `catchupType` TEXT, `catchupDays` INTEGER, `catchupSource` TEXT, `addedOrder` INTEGER)");
        sqlDb.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_channels_tvgId` ON `channels` (`tvgId`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_channels_epgId` ON `channels` (`epgId`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_channels_playlistId_channelNumber_name` ON `channels` (`playlistId`, `channelNumber`, `name`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_channels_contentType_channelNumber_name` ON `channels` (`contentType`, `channelNumber`, `name`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_channels_contentType_groupTitle_name` ON `channels` (`contentType`, `groupTitle`, `name`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_channels_groupTitle_channelNumber_name` ON `channels` (`groupTitle`, `channelNumber`, `name`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `category` TEXT)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_epg_programs_channelId_startTime` ON `epg_programs` (`channelId`, `startTime`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `filePath` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `sourceType` TEXT NOT NULL, `sourceUrl` TEXT, `username` TEXT, `password` TEXT, `epgUrl` TEXT)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `programTitle` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `filePath` TEXT, `recurring` TEXT NOT NULL, `seriesId` TEXT, `preRollMinutes` INTEGER NOT NULL, `postRollMinutes` INTEGER NOT NULL)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_recordings_channelId_startTime` ON `recordings` (`channelId`, `startTime`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_recordings_status_startTime` ON `recordings` (`status`, `startTime`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `user_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `avatarIndex` INTEGER NOT NULL, `isKidsProfile` INTEGER NOT NULL, `pinCode` TEXT, `maxAgeRating` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `programTitle` TEXT, `logoUrl` TEXT, `streamUrl` TEXT NOT NULL, `watchedAt` INTEGER NOT NULL, `durationWatched` INTEGER NOT NULL, `progress` REAL NOT NULL, `contentType` TEXT NOT NULL, `positionMs` INTEGER NOT NULL)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_watch_history_profileId_watchedAt` ON `watch_history` (`profileId`, `watchedAt`)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_watch_history_profileId_channelId` ON `watch_history` (`profileId`, `channelId`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `series_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `seriesId` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastSeasonNumber` INTEGER NOT NULL, `lastEpisodeNumber` INTEGER NOT NULL, `progress` REAL NOT NULL, `isTracking` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        sqlDb.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_series_progress_profileId_seriesId` ON `series_progress` (`profileId`, `seriesId`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `favorite_lists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `channelIds` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `tags` TEXT NOT NULL)");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_favorite_lists_profileId` ON `favorite_lists` (`profileId`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `downloads` (`mediaId` TEXT NOT NULL, `title` TEXT NOT NULL, `contentType` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT NOT NULL, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `seriesName` TEXT, `status` INTEGER NOT NULL, `progressPercent` REAL NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `localFilePath` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `failureReason` TEXT, `httpHeaders` TEXT, PRIMARY KEY(`mediaId`))");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_downloads_status_updatedAt` ON `downloads` (`status`, `updatedAt`)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `tmdb_cache` (`cacheKey` TEXT NOT NULL, `jsonData` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, `ttlMillis` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))");
        sqlDb.h("CREATE TABLE IF NOT EXISTS `series_covers` (`playlistId` INTEGER NOT NULL, `nameKey` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `nameKey`))");
        sqlDb.h("CREATE INDEX IF NOT EXISTS `index_series_covers_nameKey` ON `series_covers` (`nameKey`)");
        // The staging table repeats the epg_programs columns but gets no index, and its validation
        // below expects none. Adding an index here requires adding it there too.
        sqlDb.h("CREATE TABLE IF NOT EXISTS `epg_programs_staging` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `category` TEXT)");
        sqlDb.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This row is written in the same step that creates the tables, so a fresh file always
        // carries the hash. The literal must stay in step with the expected tables and columns in
        // onValidateSchema; a schema change that leaves it alone leaves the two out of agreement.
        sqlDb.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cae83c0a947640fca7a78d404fdbae14')");
    }

    @Override
    public final void dropAllTables(b_2 db) {
        y1.b_2 sqlDb = (y1.b_2) db;
        // The drop list must name every table created above. A table left off this list would
        // survive a destructive rebuild with its old shape.
        sqlDb.h("DROP TABLE IF EXISTS `channels`");
        sqlDb.h("DROP TABLE IF EXISTS `epg_programs`");
        sqlDb.h("DROP TABLE IF EXISTS `playlists`");
        sqlDb.h("DROP TABLE IF EXISTS `recordings`");
        sqlDb.h("DROP TABLE IF EXISTS `user_profiles`");
        sqlDb.h("DROP TABLE IF EXISTS `watch_history`");
        sqlDb.h("DROP TABLE IF EXISTS `series_progress`");
        sqlDb.h("DROP TABLE IF EXISTS `favorite_lists`");
        sqlDb.h("DROP TABLE IF EXISTS `downloads`");
        sqlDb.h("DROP TABLE IF EXISTS `tmdb_cache`");
        sqlDb.h("DROP TABLE IF EXISTS `series_covers`");
        // room_master_table is not dropped here; createAllTables replaces its row through INSERT
        // OR REPLACE.
        sqlDb.h("DROP TABLE IF EXISTS `epg_programs_staging`");
        // Callbacks are told only after every table is gone, so they see an empty schema. A null
        // list skips notification, while an empty list simply runs no loop.
        List callbacks = database.mCallbacks;
        if (callbacks != null) {
            for (B_2 callback : (List<B_2>) callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(b_2 db) {
        // onCreate callbacks run with the tables already created. A null callback list is skipped.
        List callbacks = database.mCallbacks;
        if (callbacks != null) {
            for (B_2 callback : (List<B_2>) callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(b_2 db) {
        AppDatabase_Impl impl = database;
        // The db is stored and the invalidation tracker set up before callbacks run, so any
        // callback that queries through the database finds both ready.
        impl.mDatabase = db;
        impl.internalInitInvalidationTracker(db);
        List callbacks = impl.mCallbacks;
        if (callbacks != null) {
            for (B_2 callback : (List<B_2>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(b_2 db) {
    }

    /**
     * Runs before migrations start. onPostMigrate below adds no matching step.
     */
    @Override
    public final void onPreMigrate(b_2 db) {
        H.b_2.o1(db);
    }

    @Override
    public final H_2 onValidateSchema(b_2 db) {
        HashMap columnsChannels = new HashMap(16);
        // Each entry must agree with the CREATE statement for `channels`: the first argument is 1
        // only for the primary key, and the boolean is true exactly where the column is NOT NULL.
        // For example, logoUrl is nullable in the DDL and false here, while tvgId is NOT NULL and
        // true.
        columnsChannels.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsChannels.put("tvgId", new v1.a_2(0, "tvgId", "TEXT", null, true, 1));
        columnsChannels.put("name", new v1.a_2(0, "name", "TEXT", null, true, 1));
        columnsChannels.put("logoUrl", new v1.a_2(0, "logoUrl", "TEXT", null, false, 1));
        columnsChannels.put("groupTitle", new v1.a_2(0, "groupTitle", "TEXT", null, true, 1));
        columnsChannels.put("streamUrl", new v1.a_2(0, "streamUrl", "TEXT", null, true, 1));
        columnsChannels.put("playlistId", new v1.a_2(0, "playlistId", "INTEGER", null, true, 1));
        columnsChannels.put("channelNumber", new v1.a_2(0, "channelNumber", "INTEGER", null, false, 1));
        columnsChannels.put("contentType", new v1.a_2(0, "contentType", "TEXT", null, true, 1));
        columnsChannels.put("epgId", new v1.a_2(0, "epgId", "TEXT", null, false, 1));
        columnsChannels.put("qualityTag", new v1.a_2(0, "qualityTag", "TEXT", null, false, 1));
        columnsChannels.put("httpHeaders", new v1.a_2(0, "httpHeaders", "TEXT", null, false, 1));
        columnsChannels.put("catchupType", new v1.a_2(0, "catchupType", "TEXT", null, false, 1));
        columnsChannels.put("catchupDays", new v1.a_2(0, "catchupDays", "INTEGER", null, false, 1));
        columnsChannels.put("catchupSource", new v1.a_2(0, "catchupSource", "TEXT", null, false, 1));
        columnsChannels.put("addedOrder", new v1.a_2(0, "addedOrder", "INTEGER", null, false, 1));
        // No table in this schema declares foreign keys, so every expected foreign key set is
        // empty. A found table that has any will fail the comparison.
        HashSet foreignKeysChannels = new HashSet(0);
        // The capacity 6 equals the six CREATE INDEX statements for `channels`. Index names,
        // column order and the ASC lists must match the DDL exactly for the equality check to
        // pass.
        HashSet indicesChannels = new HashSet(6);
        // The true flag matches the UNIQUE index on tvgId, so two channels can never share a
        // tvgId. An insert that repeats one fails or replaces, depending on the conflict rule the
        // caller uses.
        indicesChannels.add(new d_2("index_channels_tvgId", true, Arrays.asList(new String[]{"tvgId"}), Arrays.asList(new String[]{"ASC"})));
        indicesChannels.add(new d_2("index_channels_epgId", false, Arrays.asList(new String[]{"epgId"}), Arrays.asList(new String[]{"ASC"})));
        indicesChannels.add(new d_2("index_channels_playlistId_channelNumber_name", false, Arrays.asList(new String[]{"playlistId", "channelNumber", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        indicesChannels.add(new d_2("index_channels_contentType_channelNumber_name", false, Arrays.asList(new String[]{"contentType", "channelNumber", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        indicesChannels.add(new d_2("index_channels_contentType_groupTitle_name", false, Arrays.asList(new String[]{"contentType", "groupTitle", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        indicesChannels.add(new d_2("index_channels_groupTitle_channelNumber_name", false, Arrays.asList(new String[]{"groupTitle", "channelNumber", "name"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        e_2 expectedChannels = new e_2("channels", columnsChannels, foreignKeysChannels, indicesChannels);
        e_2 foundChannels = e_2.a(db, "channels");
        // Tables are checked one at a time in creation order, and the first mismatch returns at
        // once. Later tables are then never compared, so the message names only the first table
        // that differs.
        if (!expectedChannels.equals(foundChannels)) {
            // The message carries the table name, the entity class name and both descriptions, so
            // a mismatch can be traced to the column or index that differs.
            return new H_2(false, "channels(com.brivetor.streamla.data.db.entity.ChannelEntity).\n Expected:\n" + expectedChannels + "\n Found:\n" + foundChannels);
        }
        HashMap columnsEpg = new HashMap(7);
        columnsEpg.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsEpg.put("channelId", new v1.a_2(0, "channelId", "TEXT", null, true, 1));
        columnsEpg.put("title", new v1.a_2(0, "title", "TEXT", null, true, 1));
        columnsEpg.put("description", new v1.a_2(0, "description", "TEXT", null, false, 1));
        columnsEpg.put("startTime", new v1.a_2(0, "startTime", "INTEGER", null, true, 1));
        columnsEpg.put("endTime", new v1.a_2(0, "endTime", "INTEGER", null, true, 1));
        columnsEpg.put("category", new v1.a_2(0, "category", "TEXT", null, false, 1));
        HashSet foreignKeysEpg = new HashSet(0);
        HashSet indicesEpg = new HashSet(1);
        indicesEpg.add(new d_2("index_epg_programs_channelId_startTime", false, Arrays.asList(new String[]{"channelId", "startTime"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        e_2 expectedEpg = new e_2("epg_programs", columnsEpg, foreignKeysEpg, indicesEpg);
        e_2 foundEpg = e_2.a(db, "epg_programs");
        if (!expectedEpg.equals(foundEpg)) {
            return new H_2(false, "epg_programs(com.brivetor.streamla.data.db.entity.EpgProgramEntity).\n Expected:\n" + expectedEpg + "\n Found:\n" + foundEpg);
        }
        HashMap columnsPlaylists = new HashMap(10);
        columnsPlaylists.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsPlaylists.put("name", new v1.a_2(0, "name", "TEXT", null, true, 1));
        columnsPlaylists.put("filePath", new v1.a_2(0, "filePath", "TEXT", null, true, 1));
        columnsPlaylists.put("channelCount", new v1.a_2(0, "channelCount", "INTEGER", null, true, 1));
        columnsPlaylists.put("lastUpdated", new v1.a_2(0, "lastUpdated", "INTEGER", null, true, 1));
        columnsPlaylists.put("sourceType", new v1.a_2(0, "sourceType", "TEXT", null, true, 1));
        columnsPlaylists.put("sourceUrl", new v1.a_2(0, "sourceUrl", "TEXT", null, false, 1));
        columnsPlaylists.put("username", new v1.a_2(0, "username", "TEXT", null, false, 1));
        columnsPlaylists.put("password", new v1.a_2(0, "password", "TEXT", null, false, 1));
        columnsPlaylists.put("epgUrl", new v1.a_2(0, "epgUrl", "TEXT", null, false, 1));
        HashSet foreignKeysPlaylists = new HashSet(0);
        // playlists has no secondary index, so the found table must have none either. An index
        // added only by hand or by a migration fails validation.
        HashSet indicesPlaylists = new HashSet(0);
        e_2 expectedPlaylists = new e_2("playlists", columnsPlaylists, foreignKeysPlaylists, indicesPlaylists);
        e_2 foundPlaylists = e_2.a(db, "playlists");
        if (!expectedPlaylists.equals(foundPlaylists)) {
            return new H_2(false, "playlists(com.brivetor.streamla.data.db.entity.PlaylistEntity).\n Expected:\n" + expectedPlaylists + "\n Found:\n" + foundPlaylists);
        }
        HashMap columnsRecordings = new HashMap(12);
        columnsRecordings.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsRecordings.put("channelId", new v1.a_2(0, "channelId", "TEXT", null, true, 1));
        columnsRecordings.put("channelName", new v1.a_2(0, "channelName", "TEXT", null, true, 1));
        columnsRecordings.put("programTitle", new v1.a_2(0, "programTitle", "TEXT", null, true, 1));
        columnsRecordings.put("startTime", new v1.a_2(0, "startTime", "INTEGER", null, true, 1));
        columnsRecordings.put("endTime", new v1.a_2(0, "endTime", "INTEGER", null, true, 1));
        columnsRecordings.put("status", new v1.a_2(0, "status", "TEXT", null, true, 1));
        columnsRecordings.put("filePath", new v1.a_2(0, "filePath", "TEXT", null, false, 1));
        columnsRecordings.put("recurring", new v1.a_2(0, "recurring", "TEXT", null, true, 1));
        columnsRecordings.put("seriesId", new v1.a_2(0, "seriesId", "TEXT", null, false, 1));
        columnsRecordings.put("preRollMinutes", new v1.a_2(0, "preRollMinutes", "INTEGER", null, true, 1));
        columnsRecordings.put("postRollMinutes", new v1.a_2(0, "postRollMinutes", "INTEGER", null, true, 1));
        HashSet foreignKeysRecordings = new HashSet(0);
        HashSet indicesRecordings = new HashSet(2);
        indicesRecordings.add(new d_2("index_recordings_channelId_startTime", false, Arrays.asList(new String[]{"channelId", "startTime"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        indicesRecordings.add(new d_2("index_recordings_status_startTime", false, Arrays.asList(new String[]{"status", "startTime"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        e_2 expectedRecordings = new e_2("recordings", columnsRecordings, foreignKeysRecordings, indicesRecordings);
        e_2 foundRecordings = e_2.a(db, "recordings");
        if (!expectedRecordings.equals(foundRecordings)) {
            return new H_2(false, "recordings(com.brivetor.streamla.data.db.entity.RecordingEntity).\n Expected:\n" + expectedRecordings + "\n Found:\n" + foundRecordings);
        }
        HashMap columnsUserProfiles = new HashMap(7);
        columnsUserProfiles.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsUserProfiles.put("name", new v1.a_2(0, "name", "TEXT", null, true, 1));
        columnsUserProfiles.put("avatarIndex", new v1.a_2(0, "avatarIndex", "INTEGER", null, true, 1));
        columnsUserProfiles.put("isKidsProfile", new v1.a_2(0, "isKidsProfile", "INTEGER", null, true, 1));
        columnsUserProfiles.put("pinCode", new v1.a_2(0, "pinCode", "TEXT", null, false, 1));
        columnsUserProfiles.put("maxAgeRating", new v1.a_2(0, "maxAgeRating", "TEXT", null, true, 1));
        columnsUserProfiles.put("isActive", new v1.a_2(0, "isActive", "INTEGER", null, true, 1));
        HashSet foreignKeysUserProfiles = new HashSet(0);
        HashSet indicesUserProfiles = new HashSet(0);
        e_2 expectedUserProfiles = new e_2("user_profiles", columnsUserProfiles, foreignKeysUserProfiles, indicesUserProfiles);
        e_2 foundUserProfiles = e_2.a(db, "user_profiles");
        if (!expectedUserProfiles.equals(foundUserProfiles)) {
            return new H_2(false, "user_profiles(com.brivetor.streamla.data.db.entity.UserProfileEntity).\n Expected:\n" + expectedUserProfiles + "\n Found:\n" + foundUserProfiles);
        }
        HashMap columnsWatchHistory = new HashMap(12);
        columnsWatchHistory.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsWatchHistory.put("profileId", new v1.a_2(0, "profileId", "INTEGER", null, true, 1));
        columnsWatchHistory.put("channelId", new v1.a_2(0, "channelId", "TEXT", null, true, 1));
        columnsWatchHistory.put("channelName", new v1.a_2(0, "channelName", "TEXT", null, true, 1));
        columnsWatchHistory.put("programTitle", new v1.a_2(0, "programTitle", "TEXT", null, false, 1));
        columnsWatchHistory.put("logoUrl", new v1.a_2(0, "logoUrl", "TEXT", null, false, 1));
        columnsWatchHistory.put("streamUrl", new v1.a_2(0, "streamUrl", "TEXT", null, true, 1));
        columnsWatchHistory.put("watchedAt", new v1.a_2(0, "watchedAt", "INTEGER", null, true, 1));
        columnsWatchHistory.put("durationWatched", new v1.a_2(0, "durationWatched", "INTEGER", null, true, 1));
        // progress is stored as REAL, and positionMs as INTEGER. Changing either affinity in the
        // DDL must be matched here.
        columnsWatchHistory.put("progress", new v1.a_2(0, "progress", "REAL", null, true, 1));
        columnsWatchHistory.put("contentType", new v1.a_2(0, "contentType", "TEXT", null, true, 1));
        columnsWatchHistory.put("positionMs", new v1.a_2(0, "positionMs", "INTEGER", null, true, 1));
        HashSet foreignKeysWatchHistory = new HashSet(0);
        HashSet indicesWatchHistory = new HashSet(2);
        indicesWatchHistory.add(new d_2("index_watch_history_profileId_watchedAt", false, Arrays.asList(new String[]{"profileId", "watchedAt"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        indicesWatchHistory.add(new d_2("index_watch_history_profileId_channelId", false, Arrays.asList(new String[]{"profileId", "channelId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        e_2 expectedWatchHistory = new e_2("watch_history", columnsWatchHistory, foreignKeysWatchHistory, indicesWatchHistory);
        e_2 foundWatchHistory = e_2.a(db, "watch_history");
        if (!expectedWatchHistory.equals(foundWatchHistory)) {
            return new H_2(false, "watch_history(com.brivetor.streamla.data.db.entity.WatchHistoryEntity).\n Expected:\n" + expectedWatchHistory + "\n Found:\n" + foundWatchHistory);
        }
        HashMap columnsSeriesProgress = new HashMap(10);
        columnsSeriesProgress.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsSeriesProgress.put("profileId", new v1.a_2(0, "profileId", "INTEGER", null, true, 1));
        columnsSeriesProgress.put("seriesId", new v1.a_2(0, "seriesId", "TEXT", null, true, 1));
        columnsSeriesProgress.put("seriesName", new v1.a_2(0, "seriesName", "TEXT", null, true, 1));
        columnsSeriesProgress.put("lastEpisodeId", new v1.a_2(0, "lastEpisodeId", "TEXT", null, true, 1));
        columnsSeriesProgress.put("lastSeasonNumber", new v1.a_2(0, "lastSeasonNumber", "INTEGER", null, true, 1));
        columnsSeriesProgress.put("lastEpisodeNumber", new v1.a_2(0, "lastEpisodeNumber", "INTEGER", null, true, 1));
        columnsSeriesProgress.put("progress", new v1.a_2(0, "progress", "REAL", null, true, 1));
        columnsSeriesProgress.put("isTracking", new v1.a_2(0, "isTracking", "INTEGER", null, true, 1));
        columnsSeriesProgress.put("updatedAt", new v1.a_2(0, "updatedAt", "INTEGER", null, true, 1));
        HashSet foreignKeysSeriesProgress = new HashSet(0);
        HashSet indicesSeriesProgress = new HashSet(1);
        // This is the only unique composite index: each profile holds at most one row per
        // seriesId. Writers that track progress depend on this to keep a single row per series.
        indicesSeriesProgress.add(new d_2("index_series_progress_profileId_seriesId", true, Arrays.asList(new String[]{"profileId", "seriesId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        e_2 expectedSeriesProgress = new e_2("series_progress", columnsSeriesProgress, foreignKeysSeriesProgress, indicesSeriesProgress);
        e_2 foundSeriesProgress = e_2.a(db, "series_progress");
        if (!expectedSeriesProgress.equals(foundSeriesProgress)) {
            return new H_2(false, "series_progress(com.brivetor.streamla.data.db.entity.SeriesProgressEntity).\n Expected:\n" + expectedSeriesProgress + "\n Found:\n" + foundSeriesProgress);
        }
        HashMap columnsFavoriteLists = new HashMap(7);
        columnsFavoriteLists.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsFavoriteLists.put("profileId", new v1.a_2(0, "profileId", "INTEGER", null, true, 1));
        columnsFavoriteLists.put("name", new v1.a_2(0, "name", "TEXT", null, true, 1));
        columnsFavoriteLists.put("iconName", new v1.a_2(0, "iconName", "TEXT", null, true, 1));
        columnsFavoriteLists.put("channelIds", new v1.a_2(0, "channelIds", "TEXT", null, true, 1));
        columnsFavoriteLists.put("sortOrder", new v1.a_2(0, "sortOrder", "INTEGER", null, true, 1));
        columnsFavoriteLists.put("tags", new v1.a_2(0, "tags", "TEXT", null, true, 1));
        HashSet foreignKeysFavoriteLists = new HashSet(0);
        HashSet indicesFavoriteLists = new HashSet(1);
        indicesFavoriteLists.add(new d_2("index_favorite_lists_profileId", false, Arrays.asList(new String[]{"profileId"}), Arrays.asList(new String[]{"ASC"})));
        e_2 expectedFavoriteLists = new e_2("favorite_lists", columnsFavoriteLists, foreignKeysFavoriteLists, indicesFavoriteLists);
        e_2 foundFavoriteLists = e_2.a(db, "favorite_lists");
        if (!expectedFavoriteLists.equals(foundFavoriteLists)) {
            return new H_2(false, "favorite_lists(com.brivetor.streamla.data.db.entity.FavoriteListEntity).\n Expected:\n" + expectedFavoriteLists + "\n Found:\n" + foundFavoriteLists);
        }
        HashMap columnsDownloads = new HashMap(18);
        // The key here is the TEXT mediaId rather than an autoincrement id, so it carries a 1
        // while every other downloads column carries 0.
        columnsDownloads.put("mediaId", new v1.a_2(1, "mediaId", "TEXT", null, true, 1));
        columnsDownloads.put("title", new v1.a_2(0, "title", "TEXT", null, true, 1));
        columnsDownloads.put("contentType", new v1.a_2(0, "contentType", "TEXT", null, true, 1));
        columnsDownloads.put("streamUrl", new v1.a_2(0, "streamUrl", "TEXT", null, true, 1));
        columnsDownloads.put("logoUrl", new v1.a_2(0, "logoUrl", "TEXT", null, false, 1));
        columnsDownloads.put("groupTitle", new v1.a_2(0, "groupTitle", "TEXT", null, true, 1));
        columnsDownloads.put("seasonNumber", new v1.a_2(0, "seasonNumber", "INTEGER", null, false, 1));
        columnsDownloads.put("episodeNumber", new v1.a_2(0, "episodeNumber", "INTEGER", null, false, 1));
        columnsDownloads.put("seriesName", new v1.a_2(0, "seriesName", "TEXT", null, false, 1));
        // status in downloads is INTEGER, while recordings uses TEXT for status. Each must match
        // its own DDL.
        columnsDownloads.put("status", new v1.a_2(0, "status", "INTEGER", null, true, 1));
        columnsDownloads.put("progressPercent", new v1.a_2(0, "progressPercent", "REAL", null, true, 1));
        columnsDownloads.put("totalBytes", new v1.a_2(0, "totalBytes", "INTEGER", null, true, 1));
        columnsDownloads.put("downloadedBytes", new v1.a_2(0, "downloadedBytes", "INTEGER", null, true, 1));
        columnsDownloads.put("localFilePath", new v1.a_2(0, "localFilePath", "TEXT", null, false, 1));
        columnsDownloads.put("createdAt", new v1.a_2(0, "createdAt", "INTEGER", null, true, 1));
        columnsDownloads.put("updatedAt", new v1.a_2(0, "updatedAt", "INTEGER", null, true, 1));
        columnsDownloads.put("failureReason", new v1.a_2(0, "failureReason", "TEXT", null, false, 1));
        columnsDownloads.put("httpHeaders", new v1.a_2(0, "httpHeaders", "TEXT", null, false, 1));
        HashSet foreignKeysDownloads = new HashSet(0);
        HashSet indicesDownloads = new HashSet(1);
        indicesDownloads.add(new d_2("index_downloads_status_updatedAt", false, Arrays.asList(new String[]{"status", "updatedAt"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        e_2 expectedDownloads = new e_2("downloads", columnsDownloads, foreignKeysDownloads, indicesDownloads);
        e_2 foundDownloads = e_2.a(db, "downloads");
        if (!expectedDownloads.equals(foundDownloads)) {
            return new H_2(false, "downloads(com.brivetor.streamla.data.db.entity.DownloadEntity).\n Expected:\n" + expectedDownloads + "\n Found:\n" + foundDownloads);
        }
        HashMap columnsTmdbCache = new HashMap(4);
        columnsTmdbCache.put("cacheKey", new v1.a_2(1, "cacheKey", "TEXT", null, true, 1));
        columnsTmdbCache.put("jsonData", new v1.a_2(0, "jsonData", "TEXT", null, true, 1));
        columnsTmdbCache.put("cachedAt", new v1.a_2(0, "cachedAt", "INTEGER", null, true, 1));
        columnsTmdbCache.put("ttlMillis", new v1.a_2(0, "ttlMillis", "INTEGER", null, true, 1));
        HashSet foreignKeysTmdbCache = new HashSet(0);
        HashSet indicesTmdbCache = new HashSet(0);
        e_2 expectedTmdbCache = new e_2("tmdb_cache", columnsTmdbCache, foreignKeysTmdbCache, indicesTmdbCache);
        e_2 foundTmdbCache = e_2.a(db, "tmdb_cache");
        if (!expectedTmdbCache.equals(foundTmdbCache)) {
            return new H_2(false, "tmdb_cache(com.brivetor.streamla.data.db.entity.TmdbCacheEntity).\n Expected:\n" + expectedTmdbCache + "\n Found:\n" + foundTmdbCache);
        }
        HashMap columnsSeriesCovers = new HashMap(3);
        // This table has no `id` column. Its key is the playlistId and nameKey pair, so each
        // playlist holds at most one coverUrl per nameKey.
        columnsSeriesCovers.put("playlistId", new v1.a_2(1, "playlistId", "INTEGER", null, true, 1));
        // The first argument follows each column's place in the composite PRIMARY
        // KEY(`playlistId`, `nameKey`): 1 for playlistId, 2 for nameKey, 0 for coverUrl. Swapping
        // the key order in the CREATE statement means swapping these two numbers as well.
        columnsSeriesCovers.put("nameKey", new v1.a_2(2, "nameKey", "TEXT", null, true, 1));
        columnsSeriesCovers.put("coverUrl", new v1.a_2(0, "coverUrl", "TEXT", null, true, 1));
        HashSet foreignKeysSeriesCovers = new HashSet(0);
        HashSet indicesSeriesCovers = new HashSet(1);
        indicesSeriesCovers.add(new d_2("index_series_covers_nameKey", false, Arrays.asList(new String[]{"nameKey"}), Arrays.asList(new String[]{"ASC"})));
        e_2 expectedSeriesCovers = new e_2("series_covers", columnsSeriesCovers, foreignKeysSeriesCovers, indicesSeriesCovers);
        e_2 foundSeriesCovers = e_2.a(db, "series_covers");
        if (!expectedSeriesCovers.equals(foundSeriesCovers)) {
            return new H_2(false, "series_covers(com.brivetor.streamla.data.db.entity.SeriesCoverEntity).\n Expected:\n" + expectedSeriesCovers + "\n Found:\n" + foundSeriesCovers);
        }
        HashMap columnsEpgStaging = new HashMap(7);
        // These columns are the same as epg_programs, while the index set below is empty, matching
        // the staging DDL that creates no index.
        columnsEpgStaging.put("id", new v1.a_2(1, "id", "INTEGER", null, true, 1));
        columnsEpgStaging.put("channelId", new v1.a_2(0, "channelId", "TEXT", null, true, 1));
        columnsEpgStaging.put("title", new v1.a_2(0, "title", "TEXT", null, true, 1));
        columnsEpgStaging.put("description", new v1.a_2(0, "description", "TEXT", null, false, 1));
        columnsEpgStaging.put("startTime", new v1.a_2(0, "startTime", "INTEGER", null, true, 1));
        columnsEpgStaging.put("endTime", new v1.a_2(0, "endTime", "INTEGER", null, true, 1));
        columnsEpgStaging.put("category", new v1.a_2(0, "category", "TEXT", null, false, 1));
        HashSet foreignKeysEpgStaging = new HashSet(0);
        HashSet indicesEpgStaging = new HashSet(0);
        e_2 expectedEpgStaging = new e_2("epg_programs_staging", columnsEpgStaging, foreignKeysEpgStaging, indicesEpgStaging);
        e_2 foundEpgStaging = e_2.a(db, "epg_programs_staging");
        if (!expectedEpgStaging.equals(foundEpgStaging)) {
            return new H_2(false, "epg_programs_staging(com.brivetor.streamla.data.db.entity.EpgProgramStagingEntity).\n Expected:\n" + expectedEpgStaging + "\n Found:\n" + foundEpgStaging);
        }
        // Reached only when all twelve tables match, and the message is null then.
        return new H_2(true, null);
    }
}
