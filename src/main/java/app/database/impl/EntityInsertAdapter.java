package app.database.impl;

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

/**
 * Binds one entity per row for ten Room tables, chosen by kind; bind and createQuery must use the
 * same kind so every placeholder lines up with its column.
 */
public final class EntityInsertAdapter extends androidx.room.k_2 {
    /**
     * 0 channels, 1 downloads, 2 favorite_lists, 3 playlists, 4 recordings, 5 series_covers, 6
     * series_progress, 7 tmdb_cache, 8 user_profiles; any other value falls through to
     * watch_history.
     */
    public final int kind;
    public final Object target;

    public EntityInsertAdapter(Object obj, androidx.room.D_2 database, int i) {
        super(database);
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.room.k_2
    public void bind(x1.j_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                ChannelEntity channelEntity = (ChannelEntity) obj;
                // An id of 0 becomes NULL through nullif(?, 0), so SQLite assigns a new rowid
                // instead of writing row 0.
                statement.J(1, channelEntity.getId());
                statement.i(2, channelEntity.getTvgId());
                statement.i(3, channelEntity.getName());
                // Nullable columns get an explicit NULL bind, since i takes a non-null string;
                // every other column is bound directly.
                if (channelEntity.getLogoUrl() == null) {
                    statement.r(4);
                } else {
                    statement.i(4, channelEntity.getLogoUrl());
                }
                statement.i(5, channelEntity.getGroupTitle());
                statement.i(6, channelEntity.getStreamUrl());
                statement.J(7, channelEntity.getPlaylistId());
                if (channelEntity.getChannelNumber() == null) {
                    statement.r(8);
                } else {
                    // Boxed Integer values are unboxed only after the null check, so a null
                    // channel number stores NULL rather than throwing.
                    statement.J(8, channelEntity.getChannelNumber().intValue());
                }
                statement.i(9, channelEntity.getContentType());
                if (channelEntity.getEpgId() == null) {
                    statement.r(10);
                } else {
                    statement.i(10, channelEntity.getEpgId());
                }
                if (channelEntity.getQualityTag() == null) {
                    statement.r(11);
                } else {
                    statement.i(11, channelEntity.getQualityTag());
                }
                if (channelEntity.getHttpHeaders() == null) {
                    statement.r(12);
                } else {
                    statement.i(12, channelEntity.getHttpHeaders());
                }
                if (channelEntity.getCatchupType() == null) {
                    statement.r(13);
                } else {
                    statement.i(13, channelEntity.getCatchupType());
                }
                if (channelEntity.getCatchupDays() == null) {
                    statement.r(14);
                } else {
                    statement.J(14, channelEntity.getCatchupDays().intValue());
                }
                if (channelEntity.getCatchupSource() == null) {
                    statement.r(15);
                } else {
                    statement.i(15, channelEntity.getCatchupSource());
                }
                if (channelEntity.getAddedOrder() == null) {
                    statement.r(16);
                    // Each branch returns on its own, so control never falls into the next case.
                    return;
                } else {
                    statement.J(16, channelEntity.getAddedOrder());
                    return;
                }
            case 1:
                DownloadEntity downloadEntity = (DownloadEntity) obj;
                // mediaId is bound as given with no nullif wrapper, so the caller supplies the key
                // and REPLACE overwrites an existing download with the same key.
                statement.i(1, downloadEntity.getMediaId());
                statement.i(2, downloadEntity.getTitle());
                statement.i(3, downloadEntity.getContentType());
                statement.i(4, downloadEntity.getStreamUrl());
                if (downloadEntity.getLogoUrl() == null) {
                    statement.r(5);
                } else {
                    statement.i(5, downloadEntity.getLogoUrl());
                }
                statement.i(6, downloadEntity.getGroupTitle());
                if (downloadEntity.getSeasonNumber() == null) {
                    statement.r(7);
                } else {
                    statement.J(7, downloadEntity.getSeasonNumber().intValue());
                }
                if (downloadEntity.getEpisodeNumber() == null) {
                    statement.r(8);
                } else {
                    statement.J(8, downloadEntity.getEpisodeNumber().intValue());
                }
                if (downloadEntity.getSeriesName() == null) {
                    statement.r(9);
                } else {
                    statement.i(9, downloadEntity.getSeriesName());
                }
                statement.J(10, downloadEntity.getStatus());
                // Progress values are bound as floating point through t, not as integers.
                statement.t(11, downloadEntity.getProgressPercent());
                statement.J(12, downloadEntity.getTotalBytes());
                statement.J(13, downloadEntity.getDownloadedBytes());
                if (downloadEntity.getLocalFilePath() == null) {
                    statement.r(14);
                } else {
                    statement.i(14, downloadEntity.getLocalFilePath());
                }
                statement.J(15, downloadEntity.getCreatedAt());
                statement.J(16, downloadEntity.getUpdatedAt());
                if (downloadEntity.getFailureReason() == null) {
                    statement.r(17);
                } else {
                    statement.i(17, downloadEntity.getFailureReason());
                }
                if (downloadEntity.getHttpHeaders() == null) {
                    statement.r(18);
                    return;
                } else {
                    statement.i(18, downloadEntity.getHttpHeaders());
                    return;
                }
            case 2:
                FavoriteListEntity favoriteListEntity = (FavoriteListEntity) obj;
                // favorite_lists, playlists and user_profiles use INSERT OR ABORT, so a clashing
                // key fails the insert instead of replacing the row.
                statement.J(1, favoriteListEntity.getId());
                statement.J(2, favoriteListEntity.getProfileId());
                statement.i(3, favoriteListEntity.getName());
                statement.i(4, favoriteListEntity.getIconName());
                statement.i(5, favoriteListEntity.getChannelIds());
                statement.J(6, favoriteListEntity.getSortOrder());
                statement.i(7, favoriteListEntity.getTags());
                return;
            case 3:
                PlaylistEntity playlistEntity = (PlaylistEntity) obj;
                statement.J(1, playlistEntity.getId());
                statement.i(2, playlistEntity.getName());
                statement.i(3, playlistEntity.getFilePath());
                statement.J(4, playlistEntity.getChannelCount());
                statement.J(5, playlistEntity.getLastUpdated());
                statement.i(6, playlistEntity.getSourceType());
                if (playlistEntity.getSourceUrl() == null) {
                    statement.r(7);
                } else {
                    statement.i(7, playlistEntity.getSourceUrl());
                }
                if (playlistEntity.getUsername() == null) {
                    statement.r(8);
                } else {
                    statement.i(8, playlistEntity.getUsername());
                }
                if (playlistEntity.getPassword() == null) {
                    statement.r(9);
                } else {
                    statement.i(9, playlistEntity.getPassword());
                }
                if (playlistEntity.getEpgUrl() == null) {
                    statement.r(10);
                    return;
                } else {
                    statement.i(10, playlistEntity.getEpgUrl());
                    return;
                }
            case 4:
                RecordingEntity recordingEntity = (RecordingEntity) obj;
                statement.J(1, recordingEntity.getId());
                statement.i(2, recordingEntity.getChannelId());
                statement.i(3, recordingEntity.getChannelName());
                statement.i(4, recordingEntity.getProgramTitle());
                statement.J(5, recordingEntity.getStartTime());
                statement.J(6, recordingEntity.getEndTime());
                statement.i(7, recordingEntity.getStatus());
                if (recordingEntity.getFilePath() == null) {
                    statement.r(8);
                } else {
                    statement.i(8, recordingEntity.getFilePath());
                }
                statement.i(9, recordingEntity.getRecurring());
                if (recordingEntity.getSeriesId() == null) {
                    statement.r(10);
                } else {
                    statement.i(10, recordingEntity.getSeriesId());
                }
                statement.J(11, recordingEntity.getPreRollMinutes());
                statement.J(12, recordingEntity.getPostRollMinutes());
                return;
            case 5:
                SeriesCoverEntity seriesCoverEntity = (SeriesCoverEntity) obj;
                // series_covers has no generated id; a repeated key replaces the stored cover URL.
                statement.J(1, seriesCoverEntity.getPlaylistId());
                statement.i(2, seriesCoverEntity.getNameKey());
                statement.i(3, seriesCoverEntity.getCoverUrl());
                return;
            case 6:
                SeriesProgressEntity seriesProgressEntity = (SeriesProgressEntity) obj;
                statement.J(1, seriesProgressEntity.getId());
                statement.J(2, seriesProgressEntity.getProfileId());
                statement.i(3, seriesProgressEntity.getSeriesId());
                statement.i(4, seriesProgressEntity.getSeriesName());
                statement.i(5, seriesProgressEntity.getLastEpisodeId());
                statement.J(6, seriesProgressEntity.getLastSeasonNumber());
                statement.J(7, seriesProgressEntity.getLastEpisodeNumber());
                statement.t(8, seriesProgressEntity.getProgress());
                // Booleans are stored as 1 or 0 because SQLite has no boolean type.
                statement.J(9, seriesProgressEntity.isTracking() ? 1L : 0L);
                statement.J(10, seriesProgressEntity.getUpdatedAt());
                return;
            case 7:
                TmdbCacheEntity tmdbCacheEntity = (TmdbCacheEntity) obj;
                statement.i(1, tmdbCacheEntity.getCacheKey());
                statement.i(2, tmdbCacheEntity.getJsonData());
                statement.J(3, tmdbCacheEntity.getCachedAt());
                statement.J(4, tmdbCacheEntity.getTtlMillis());
                return;
            case 8:
                UserProfileEntity userProfileEntity = (UserProfileEntity) obj;
                statement.J(1, userProfileEntity.getId());
                statement.i(2, userProfileEntity.getName());
                statement.J(3, userProfileEntity.getAvatarIndex());
                statement.J(4, userProfileEntity.isKidsProfile() ? 1L : 0L);
                if (userProfileEntity.getPinCode() == null) {
                    statement.r(5);
                } else {
                    statement.i(5, userProfileEntity.getPinCode());
                }
                statement.i(6, userProfileEntity.getMaxAgeRating());
                statement.J(7, userProfileEntity.isActive() ? 1L : 0L);
                return;
            default:
                // The default branch casts to WatchHistoryEntity, so an unknown kind with another
                // entity type throws ClassCastException.
                WatchHistoryEntity watchHistoryEntity = (WatchHistoryEntity) obj;
                statement.J(1, watchHistoryEntity.getId());
                statement.J(2, watchHistoryEntity.getProfileId());
                statement.i(3, watchHistoryEntity.getChannelId());
                statement.i(4, watchHistoryEntity.getChannelName());
                if (watchHistoryEntity.getProgramTitle() == null) {
                    statement.r(5);
                } else {
                    statement.i(5, watchHistoryEntity.getProgramTitle());
                }
                if (watchHistoryEntity.getLogoUrl() == null) {
                    statement.r(6);
                } else {
                    statement.i(6, watchHistoryEntity.getLogoUrl());
                }
                statement.i(7, watchHistoryEntity.getStreamUrl());
                statement.J(8, watchHistoryEntity.getWatchedAt());
                statement.J(9, watchHistoryEntity.getDurationWatched());
                statement.t(10, watchHistoryEntity.getProgress());
                statement.i(11, watchHistoryEntity.getContentType());
                statement.J(12, watchHistoryEntity.getPositionMs());
                return;
        }
    }

    @Override // androidx.room.k_2
    public String createQuery() {
        switch (this.kind) {
            case 0:
                // OR REPLACE deletes any row whose primary or unique key clashes and inserts the
                // new one.
                return "INSERT OR REPLACE INTO `channels` (`id`,`tvgId`,`name`,`logoUrl`,`groupTitle`,`streamUrl`,`playlistId`,`channelNumber`,`contentType`,`epgId`,`qualityTag`,`httpHeaders`,`catchupType`,`catchupDays`,`catchupSource`,`addedOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `downloads` (`mediaId`,`title`,`contentType`,`streamUrl`,`logoUrl`,`groupTitle`,`seasonNumber`,`episodeNumber`,`seriesName`,`status`,`progressPercent`,`totalBytes`,`downloadedBytes`,`localFilePath`,`createdAt`,`updatedAt`,`failureReason`,`httpHeaders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `favorite_lists` (`id`,`profileId`,`name`,`iconName`,`channelIds`,`sortOrder`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `playlists` (`id`,`name`,`filePath`,`channelCount`,`lastUpdated`,`sourceType`,`sourceUrl`,`username`,`password`,`epgUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `recordings` (`id`,`channelId`,`channelName`,`programTitle`,`startTime`,`endTime`,`status`,`filePath`,`recurring`,`seriesId`,`preRollMinutes`,`postRollMinutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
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
