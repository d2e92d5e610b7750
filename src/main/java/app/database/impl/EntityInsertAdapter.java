/*
 * Binds Room entity objects to the parameters of an INSERT statement and supplies that statement's
 * SQL. The kind value chooses one of ten tables and entity classes: 0 is channels through 8
 * user_profiles, and any other value is watch_history. Room compiles the text from createQuery and
 * calls bind once per entity. For each kind, the bind order must match the column order in the
 * INSERT text exactly, with parameter 1 as the first listed column. Kinds 2, 3 and 8 use INSERT OR
 * ABORT, which fails on a key conflict. The others use INSERT OR REPLACE, which removes the
 * clashing row and writes the new one.
 */
package app.database.impl;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivetor.streamla.data.db.entity.ChannelEntity;
import com.brivetor.streamla.data.db.entity.DownloadEntity;
import com.brivetor.streamla.data.db.entity.FavoriteListEntity;
import com.brivetor.streamla.data.db.entity.PlaylistEntity;
import com.brivetor.streamla.data.db.entity.RecordingEntity;
import com.brivetor.streamla.data.db.entity.SeriesCoverEntity;
import com.brivetor.streamla.data.db.entity.SeriesProgressEntity;
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity;
import com.brivetor.streamla.data.db.entity.UserProfileEntity;
import com.brivetor.streamla.data.db.entity.WatchHistoryEntity;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Set once in the constructor and read by both bind and createQuery, so each adapter's binder
     * always pairs with its own SQL.
     */
    public final int kind;
    public final Object target;

    public EntityInsertAdapter(Object obj, RoomDatabase database, int i) {
        super(database);
        this.kind = i;
        this.target = obj;
    }

    @Override // EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                ChannelEntity channelEntity = (ChannelEntity) obj;
                // In the SQL this id passes through nullif(?, 0). An id of 0 is therefore inserted
                // as NULL, while a nonzero id such as 42 is written as 42.
                statement.bindLong(1, channelEntity.getId());
                statement.bindString(2, channelEntity.getTvgId());
                statement.bindString(3, channelEntity.getName());
                // Nullable columns get an explicit NULL bind, since bindString takes a non-null string;
                // every other column is bound directly.
                if (channelEntity.getLogoUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, channelEntity.getLogoUrl());
                }
                statement.bindString(5, channelEntity.getGroupTitle());
                statement.bindString(6, channelEntity.getStreamUrl());
                statement.bindLong(7, channelEntity.getPlaylistId());
                if (channelEntity.getChannelNumber() == null) {
                    statement.bindNull(8);
                } else {
                    // Boxed Integer values are unboxed with intValue and widened to long, because
                    // bindLong is the only integer bind.
                    statement.bindLong(8, channelEntity.getChannelNumber().intValue());
                }
                // contentType has no null check, so every channel must carry one.
                statement.bindString(9, channelEntity.getContentType());
                if (channelEntity.getEpgId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, channelEntity.getEpgId());
                }
                if (channelEntity.getQualityTag() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, channelEntity.getQualityTag());
                }
                if (channelEntity.getHttpHeaders() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, channelEntity.getHttpHeaders());
                }
                if (channelEntity.getCatchupType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, channelEntity.getCatchupType());
                }
                if (channelEntity.getCatchupDays() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, channelEntity.getCatchupDays().intValue());
                }
                if (channelEntity.getCatchupSource() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, channelEntity.getCatchupSource());
                }
                // Both branches return, so control never falls into the downloads case below.
                if (channelEntity.getAddedOrder() == null) {
                    statement.bindNull(16);
                    return;
                } else {
                    statement.bindLong(16, channelEntity.getAddedOrder());
                    return;
                }
            case 1:
                DownloadEntity downloadEntity = (DownloadEntity) obj;
                // The first column is mediaId, bound as a string with no nullif wrapper, unlike
                // the numeric id columns of the other kinds.
                statement.bindString(1, downloadEntity.getMediaId());
                statement.bindString(2, downloadEntity.getTitle());
                statement.bindString(3, downloadEntity.getContentType());
                statement.bindString(4, downloadEntity.getStreamUrl());
                if (downloadEntity.getLogoUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, downloadEntity.getLogoUrl());
                }
                statement.bindString(6, downloadEntity.getGroupTitle());
                if (downloadEntity.getSeasonNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, downloadEntity.getSeasonNumber().intValue());
                }
                if (downloadEntity.getEpisodeNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, downloadEntity.getEpisodeNumber().intValue());
                }
                if (downloadEntity.getSeriesName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, downloadEntity.getSeriesName());
                }
                // status is stored as an integer code.
                statement.bindLong(10, downloadEntity.getStatus());
                // Progress values are bound as floating point through bindDouble, not as integers.
                statement.bindDouble(11, downloadEntity.getProgressPercent());
                // Byte counts are longs, so sizes beyond the int range fit.
                statement.bindLong(12, downloadEntity.getTotalBytes());
                statement.bindLong(13, downloadEntity.getDownloadedBytes());
                if (downloadEntity.getLocalFilePath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, downloadEntity.getLocalFilePath());
                }
                // Both timestamps are bound as plain longs, in the order createdAt then updatedAt.
                statement.bindLong(15, downloadEntity.getCreatedAt());
                statement.bindLong(16, downloadEntity.getUpdatedAt());
                if (downloadEntity.getFailureReason() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, downloadEntity.getFailureReason());
                }
                if (downloadEntity.getHttpHeaders() == null) {
                    statement.bindNull(18);
                    return;
                } else {
                    statement.bindString(18, downloadEntity.getHttpHeaders());
                    return;
                }
            case 2:
                FavoriteListEntity favoriteListEntity = (FavoriteListEntity) obj;
                // Same nullif handling of id 0 as channels. Because this table uses INSERT OR
                // ABORT, a conflicting insert raises an error instead of replacing the row.
                statement.bindLong(1, favoriteListEntity.getId());
                statement.bindLong(2, favoriteListEntity.getProfileId());
                statement.bindString(3, favoriteListEntity.getName());
                statement.bindString(4, favoriteListEntity.getIconName());
                // channelIds is a single string column, not a separate table of rows.
                statement.bindString(5, favoriteListEntity.getChannelIds());
                statement.bindLong(6, favoriteListEntity.getSortOrder());
                statement.bindString(7, favoriteListEntity.getTags());
                return;
            case 3:
                PlaylistEntity playlistEntity = (PlaylistEntity) obj;
                // The playlist id follows the same 0-to-NULL rule. The insert aborts on a conflict
                // rather than replacing.
                statement.bindLong(1, playlistEntity.getId());
                statement.bindString(2, playlistEntity.getName());
                statement.bindString(3, playlistEntity.getFilePath());
                statement.bindLong(4, playlistEntity.getChannelCount());
                statement.bindLong(5, playlistEntity.getLastUpdated());
                statement.bindString(6, playlistEntity.getSourceType());
                // sourceUrl, username, password and epgUrl are the only nullable playlist columns.
                // Each gets bindNull when absent.
                if (playlistEntity.getSourceUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, playlistEntity.getSourceUrl());
                }
                if (playlistEntity.getUsername() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, playlistEntity.getUsername());
                }
                if (playlistEntity.getPassword() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, playlistEntity.getPassword());
                }
                if (playlistEntity.getEpgUrl() == null) {
                    statement.bindNull(10);
                    return;
                } else {
                    statement.bindString(10, playlistEntity.getEpgUrl());
                    return;
                }
            case 4:
                RecordingEntity recordingEntity = (RecordingEntity) obj;
                // Recording ids use nullif as well. Because the table uses INSERT OR REPLACE, a
                // nonzero existing id overwrites that recording.
                statement.bindLong(1, recordingEntity.getId());
                statement.bindString(2, recordingEntity.getChannelId());
                statement.bindString(3, recordingEntity.getChannelName());
                statement.bindString(4, recordingEntity.getProgramTitle());
                // Start and end times are bound as longs in that order.
                statement.bindLong(5, recordingEntity.getStartTime());
                statement.bindLong(6, recordingEntity.getEndTime());
                // Both status and recurring are stored as text.
                statement.bindString(7, recordingEntity.getStatus());
                if (recordingEntity.getFilePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, recordingEntity.getFilePath());
                }
                statement.bindString(9, recordingEntity.getRecurring());
                if (recordingEntity.getSeriesId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, recordingEntity.getSeriesId());
                }
                // Pre-roll and post-roll minutes are the last two parameters, matching the end of
                // the column list.
                statement.bindLong(11, recordingEntity.getPreRollMinutes());
                statement.bindLong(12, recordingEntity.getPostRollMinutes());
                return;
            case 5:
                SeriesCoverEntity seriesCoverEntity = (SeriesCoverEntity) obj;
                // series_covers has no id column, so all three values are bound as given:
                // playlistId, then nameKey, then coverUrl.
                statement.bindLong(1, seriesCoverEntity.getPlaylistId());
                statement.bindString(2, seriesCoverEntity.getNameKey());
                statement.bindString(3, seriesCoverEntity.getCoverUrl());
                return;
            case 6:
                SeriesProgressEntity seriesProgressEntity = (SeriesProgressEntity) obj;
                statement.bindLong(1, seriesProgressEntity.getId());
                statement.bindLong(2, seriesProgressEntity.getProfileId());
                statement.bindString(3, seriesProgressEntity.getSeriesId());
                statement.bindString(4, seriesProgressEntity.getSeriesName());
                statement.bindString(5, seriesProgressEntity.getLastEpisodeId());
                statement.bindLong(6, seriesProgressEntity.getLastSeasonNumber());
                statement.bindLong(7, seriesProgressEntity.getLastEpisodeNumber());
                // progress is bound as a double, the same way as the download percentage.
                statement.bindDouble(8, seriesProgressEntity.getProgress());
                // isTracking becomes 1 or 0, the integer form SQLite uses for booleans.
                statement.bindLong(9, seriesProgressEntity.isTracking() ? 1L : 0L);
                statement.bindLong(10, seriesProgressEntity.getUpdatedAt());
                return;
            case 7:
                TmdbCacheEntity tmdbCacheEntity = (TmdbCacheEntity) obj;
                // cacheKey is bound as given, with no nullif wrapper.
                statement.bindString(1, tmdbCacheEntity.getCacheKey());
                statement.bindString(2, tmdbCacheEntity.getJsonData());
                // cachedAt and ttlMillis are stored separately. TmdbCacheDaoImpl.get adds them
                // together to decide whether a row is still fresh.
                statement.bindLong(3, tmdbCacheEntity.getCachedAt());
                statement.bindLong(4, tmdbCacheEntity.getTtlMillis());
                return;
            case 8:
                UserProfileEntity userProfileEntity = (UserProfileEntity) obj;
                statement.bindLong(1, userProfileEntity.getId());
                statement.bindString(2, userProfileEntity.getName());
                statement.bindLong(3, userProfileEntity.getAvatarIndex());
                // Both boolean flags, isKidsProfile here and isActive below, are stored as 1 or 0.
                statement.bindLong(4, userProfileEntity.isKidsProfile() ? 1L : 0L);
                // pinCode is the only nullable profile column.
                if (userProfileEntity.getPinCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userProfileEntity.getPinCode());
                }
                statement.bindString(6, userProfileEntity.getMaxAgeRating());
                statement.bindLong(7, userProfileEntity.isActive() ? 1L : 0L);
                return;
            default:
                // Reached for kind 9 and for any value outside 0 to 8, including negatives.
                WatchHistoryEntity watchHistoryEntity = (WatchHistoryEntity) obj;
                statement.bindLong(1, watchHistoryEntity.getId());
                statement.bindLong(2, watchHistoryEntity.getProfileId());
                statement.bindString(3, watchHistoryEntity.getChannelId());
                statement.bindString(4, watchHistoryEntity.getChannelName());
                if (watchHistoryEntity.getProgramTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, watchHistoryEntity.getProgramTitle());
                }
                if (watchHistoryEntity.getLogoUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, watchHistoryEntity.getLogoUrl());
                }
                statement.bindString(7, watchHistoryEntity.getStreamUrl());
                statement.bindLong(8, watchHistoryEntity.getWatchedAt());
                statement.bindLong(9, watchHistoryEntity.getDurationWatched());
                // progress is bound as a double and positionMs as a long.
                statement.bindDouble(10, watchHistoryEntity.getProgress());
                statement.bindString(11, watchHistoryEntity.getContentType());
                statement.bindLong(12, watchHistoryEntity.getPositionMs());
                return;
        }
    }

    @Override // EntityInsertionAdapter
    public String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise.
                return "INSERT OR REPLACE INTO `channels` (`id`,`tvgId`,`name`,`logoUrl`,`groupTitle`,`streamUrl`,`playlistId`,`channelNumber`,`contentType`,`epgId`,`qualityTag`,`httpHeaders`,`catchupType`,`catchupDays`,`catchupSource`,`addedOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `downloads` (`mediaId`,`title`,`contentType`,`streamUrl`,`logoUrl`,`groupTitle`,`seasonNumber`,`episodeNumber`,`seriesName`,`status`,`progressPercent`,`totalBytes`,`downloadedBytes`,`localFilePath`,`createdAt`,`updatedAt`,`failureReason`,`httpHeaders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // OR ABORT turns a conflicting insert into an error, leaving the existing row
                // untouched.
                return "INSERT OR ABORT INTO `favorite_lists` (`id`,`profileId`,`name`,`iconName`,`channelIds`,`sortOrder`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `playlists` (`id`,`name`,`filePath`,`channelCount`,`lastUpdated`,`sourceType`,`sourceUrl`,`username`,`password`,`epgUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `recordings` (`id`,`channelId`,`channelName`,`programTitle`,`startTime`,`endTime`,`status`,`filePath`,`recurring`,`seriesId`,`preRollMinutes`,`postRollMinutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // The only ? marks here are the three columns, with no nullif since there is no
                // id.
                return "INSERT OR REPLACE INTO `series_covers` (`playlistId`,`nameKey`,`coverUrl`) VALUES (?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `series_progress` (`id`,`profileId`,`seriesId`,`seriesName`,`lastEpisodeId`,`lastSeasonNumber`,`lastEpisodeNumber`,`progress`,`isTracking`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `tmdb_cache` (`cacheKey`,`jsonData`,`cachedAt`,`ttlMillis`) VALUES (?,?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `user_profiles` (`id`,`name`,`avatarIndex`,`isKidsProfile`,`pinCode`,`maxAgeRating`,`isActive`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `watch_history` (`id`,`profileId`,`channelId`,`channelName`,`programTitle`,`logoUrl`,`streamUrl`,`watchedAt`,`durationWatched`,`progress`,`contentType`,`positionMs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
