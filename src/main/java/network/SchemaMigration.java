/*
 * Implements Room schema upgrades for versions 8 through 15 in a single class, where an integer
 * variant selects both the version pair handed to the Migration superclass and the SQL that
 * migrate runs. Room picks which instances to apply by matching those start and end versions
 * against the stored and target schema versions. Each branch of migrate issues its DDL statements
 * in a fixed order against the framework SQLite database.
 */
package network;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class SchemaMigration extends Migration {
    // Start and end versions are resolved before super() is called
    private static int startVersion(int variant) {
        switch (variant) {
            case 0: return 10; // MIGRATION_10_11
            case 1: return 11; // MIGRATION_11_12
            case 2: return 12; // MIGRATION_12_13
            case 3: return 13; // MIGRATION_13_14
            case 4: return 14; // MIGRATION_14_15
            case 5: return 8; // MIGRATION_8_9
            case 6: return 9; // MIGRATION_9_10
            // Any variant outside 0 to 6 is given the 10 to 11 version pair.
            default: return 10;
        }
    }

    private static int endVersion(int variant) {
        switch (variant) {
            case 0: return 11; // MIGRATION_10_11
            case 1: return 12; // MIGRATION_11_12
            case 2: return 13; // MIGRATION_12_13
            case 3: return 14; // MIGRATION_13_14
            case 4: return 15; // MIGRATION_14_15
            case 5: return 9; // MIGRATION_8_9
            case 6: return 10; // MIGRATION_9_10
            default: return 11;
        }
    }

    // Variant: 0=10_11, 1=11_12, 2=12_13, 3=13_14, 4=14_15, 5=8_9, 6=9_10
    public final int variant;

    public SchemaMigration(int variant) {
        // The pair passed here is what Room registers this migration under; variant 5, for
        // example, registers as 8 to 9.
        super(startVersion(variant), endVersion(variant));
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Every branch casts to FrameworkSQLiteDatabase, so a database of another implementation
        // fails with ClassCastException before any SQL runs.
        switch (variant) {
            case 0: { // MIGRATION_10_11
                FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
                // The three catch-up columns are nullable with no default, so existing channel
                // rows get NULL in each of them.
                db.execSQL("ALTER TABLE `channels` ADD COLUMN `catchupType` TEXT");
                db.execSQL("ALTER TABLE `channels` ADD COLUMN `catchupDays` INTEGER");
                db.execSQL("ALTER TABLE `channels` ADD COLUMN `catchupSource` TEXT");
                break;
            }

            case 1: { // MIGRATION_11_12
                // Cover cache for series
                FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
                // The composite primary key allows one cover per name key within each playlist;
                // the separate nameKey index lets queries filtering on nameKey alone avoid a full
                // scan across playlists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_covers` (`playlistId` INTEGER NOT NULL, `nameKey` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `nameKey`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_series_covers_nameKey` ON `series_covers` (`nameKey`)");
                break;
            }

            case 2: // MIGRATION_12_13
                ((FrameworkSQLiteDatabase) database).execSQL("CREATE TABLE IF NOT EXISTS `epg_programs_staging` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `category` TEXT)");
                break;

            case 3: // MIGRATION_13_14
                ((FrameworkSQLiteDatabase) database).execSQL("ALTER TABLE `channels` ADD COLUMN `addedOrder` INTEGER");
                break;

            case 4: // MIGRATION_14_15
                ((FrameworkSQLiteDatabase) database).execSQL("ALTER TABLE `favorite_lists` ADD COLUMN `tags` TEXT NOT NULL DEFAULT ''");
                break;

            case 5: { // MIGRATION_8_9
                // TMDB cache table
                FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
                // Each row carries its own ttlMillis next to cachedAt, and cacheKey as primary key
                // allows one row per key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tmdb_cache` (`cacheKey` TEXT NOT NULL, `jsonData` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, `ttlMillis` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))");
                break;
            }

            // Variant 6 lands here, as does any number outside 0 to 5.
            default: { // MIGRATION_9_10
                FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;

                // New columns
                db.execSQL("ALTER TABLE `channels` ADD COLUMN `httpHeaders` TEXT");
                // The username, password and epgUrl columns are nullable, so existing playlists
                // get NULL in each.
                db.execSQL("ALTER TABLE `playlists` ADD COLUMN `username` TEXT");
                db.execSQL("ALTER TABLE `playlists` ADD COLUMN `password` TEXT");
                db.execSQL("ALTER TABLE `playlists` ADD COLUMN `epgUrl` TEXT");
                db.execSQL("ALTER TABLE `downloads` ADD COLUMN `httpHeaders` TEXT");

                // Channels
                db.execSQL("DROP INDEX IF EXISTS `index_channels_playlistId_groupTitle`");
                // Column order matters: an index serves queries that filter on its leading columns
                // and order by the rest, e.g. playlistId first, then channelNumber and name.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_playlistId_channelNumber_name` ON `channels` (`playlistId`, `channelNumber`, `name`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_contentType_channelNumber_name` ON `channels` (`contentType`, `channelNumber`, `name`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_contentType_groupTitle_name` ON `channels` (`contentType`, `groupTitle`, `name`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_groupTitle_channelNumber_name` ON `channels` (`groupTitle`, `channelNumber`, `name`)");

                // Downloads
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_downloads_status_updatedAt` ON `downloads` (`status`, `updatedAt`)");

                // Recordings
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recordings_status_startTime` ON `recordings` (`status`, `startTime`)");

                // Update query planner statistics after adding indices
                db.execSQL("ANALYZE");
                break;
            }
        }
    }
}
