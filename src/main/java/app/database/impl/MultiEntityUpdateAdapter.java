/*
 * Binds and supplies UPDATE OR ABORT statements for five Room tables. Room calls createQuery once
 * to compile the statement, then bind for each entity passed to handle. queryType picks both the
 * SQL and the matching bind branch, so the two switches must stay aligned column for column. In
 * every branch the placeholders cover all columns, key included, in SQL order, and the last
 * placeholder repeats the key for the WHERE clause.
 */
package app.database.impl;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivetor.streamla.data.db.entity.DownloadEntity;
import com.brivetor.streamla.data.db.entity.FavoriteListEntity;
import com.brivetor.streamla.data.db.entity.PlaylistEntity;
import com.brivetor.streamla.data.db.entity.RecordingEntity;
import com.brivetor.streamla.data.db.entity.UserProfileEntity;

/**
 * Update adapter shared by several DAOs; {@code queryType} selects the entity table it binds.
 */
public final class MultiEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * queryType is fixed at construction. An entity of any class other than the one its branch
     * casts to throws ClassCastException in bind.
     */
    public final int queryType;
    public final Object owner;

    public MultiEntityUpdateAdapter(Object owner, RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
        this.owner = owner;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        switch (queryType) {
            case 0:
                {
                    // The downloads branch binds 18 SET values plus the WHERE key, 19 in all.
                    // mediaId is bound at index 1 and again at 19, so the row keeps its key.
                    DownloadEntity entity = (DownloadEntity) o;
                    statement.bindString(1, entity.getMediaId());
                    statement.bindString(2, entity.getTitle());
                    statement.bindString(3, entity.getContentType());
                    statement.bindString(4, entity.getStreamUrl());
                    // Nullable columns get an explicit bindNull because Android's bindString
                    // rejects a null value; non-null getters are bound directly.
                    if (entity.getLogoUrl() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, entity.getLogoUrl());
                    }
                    statement.bindString(6, entity.getGroupTitle());
                    if (entity.getSeasonNumber() == null) {
                        statement.bindNull(7);
                    } else {
                        // The Integer is unboxed and widened to long, the only integer width the
                        // statement binds.
                        statement.bindLong(7, entity.getSeasonNumber().intValue());
                    }
                    if (entity.getEpisodeNumber() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindLong(8, entity.getEpisodeNumber().intValue());
                    }
                    if (entity.getSeriesName() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, entity.getSeriesName());
                    }
                    statement.bindLong(10, entity.getStatus());
                    // The float progress is widened to double for the statement's only real-number
                    // bind.
                    statement.bindDouble(11, entity.getProgressPercent());
                    statement.bindLong(12, entity.getTotalBytes());
                    statement.bindLong(13, entity.getDownloadedBytes());
                    if (entity.getLocalFilePath() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, entity.getLocalFilePath());
                    }
                    statement.bindLong(15, entity.getCreatedAt());
                    statement.bindLong(16, entity.getUpdatedAt());
                    if (entity.getFailureReason() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, entity.getFailureReason());
                    }
                    if (entity.getHttpHeaders() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, entity.getHttpHeaders());
                    }
                    // Index 19 fills the WHERE mediaId key; if no row has it, the update changes
                    // nothing.
                    statement.bindString(19, entity.getMediaId());
                    return;
                }
            case 1:
                {
                    // The favorite lists branch binds seven SET values, then id again at index 8
                    // for the WHERE clause.
                    FavoriteListEntity entity = (FavoriteListEntity) o;
                    statement.bindLong(1, entity.getId());
                    statement.bindLong(2, entity.getProfileId());
                    statement.bindString(3, entity.getName());
                    statement.bindString(4, entity.getIconName());
                    statement.bindString(5, entity.getChannelIds());
                    statement.bindLong(6, entity.getSortOrder());
                    statement.bindString(7, entity.getTags());
                    statement.bindLong(8, entity.getId());
                    return;
                }
            case 2:
                {
                    // The playlists branch binds ten SET values, of which sourceUrl, username,
                    // password and epgUrl may be null, then id at index 11.
                    PlaylistEntity entity = (PlaylistEntity) o;
                    statement.bindLong(1, entity.getId());
                    statement.bindString(2, entity.getName());
                    statement.bindString(3, entity.getFilePath());
                    statement.bindLong(4, entity.getChannelCount());
                    statement.bindLong(5, entity.getLastUpdated());
                    statement.bindString(6, entity.getSourceType());
                    if (entity.getSourceUrl() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, entity.getSourceUrl());
                    }
                    if (entity.getUsername() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, entity.getUsername());
                    }
                    if (entity.getPassword() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, entity.getPassword());
                    }
                    if (entity.getEpgUrl() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, entity.getEpgUrl());
                    }
                    statement.bindLong(11, entity.getId());
                    return;
                }
            case 3:
                {
                    // The recordings branch binds twelve SET values, of which filePath and
                    // seriesId may be null, then id at index 13. Here status and recurring are
                    // bound as text.
                    RecordingEntity entity = (RecordingEntity) o;
                    statement.bindLong(1, entity.getId());
                    statement.bindString(2, entity.getChannelId());
                    statement.bindString(3, entity.getChannelName());
                    statement.bindString(4, entity.getProgramTitle());
                    statement.bindLong(5, entity.getStartTime());
                    statement.bindLong(6, entity.getEndTime());
                    statement.bindString(7, entity.getStatus());
                    if (entity.getFilePath() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, entity.getFilePath());
                    }
                    statement.bindString(9, entity.getRecurring());
                    if (entity.getSeriesId() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, entity.getSeriesId());
                    }
                    statement.bindLong(11, entity.getPreRollMinutes());
                    statement.bindLong(12, entity.getPostRollMinutes());
                    statement.bindLong(13, entity.getId());
                    return;
                }
            default:
                {
                    // Any queryType other than 0 to 3 lands here and expects a UserProfileEntity.
                    // It binds seven SET values, then id at index 8.
                    UserProfileEntity entity = (UserProfileEntity) o;
                    statement.bindLong(1, entity.getId());
                    statement.bindString(2, entity.getName());
                    statement.bindLong(3, entity.getAvatarIndex());
                    // Booleans are stored as 1 or 0, since SQLite has no boolean type.
                    statement.bindLong(4, (long) (entity.isKidsProfile() ? 1 : 0));
                    if (entity.getPinCode() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, entity.getPinCode());
                    }
                    statement.bindString(6, entity.getMaxAgeRating());
                    statement.bindLong(7, (long) (entity.isActive() ? 1 : 0));
                    statement.bindLong(8, entity.getId());
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (queryType) {
            case 0:
                // OR ABORT means a constraint failure, such as a mediaId already held by another
                // row, aborts this statement, undoes its change and throws. Earlier statements in
                // the same transaction are kept.
                return "UPDATE OR ABORT `downloads` SET `mediaId` = ?,`title` = ?,`contentType` = ?,`streamUrl` = ?,`logoUrl` = ?,`groupTitle` = ?,`seasonNumber` = ?,`episodeNumber` = ?,`seriesName` = ?,`status` = ?,`progressPercent` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`localFilePath` = ?,`createdAt` = ?,`updatedAt` = ?,`failureReason` = ?,`httpHeaders` = ? WHERE `mediaId` = ?";
            case 1:
                return "UPDATE OR ABORT `favorite_lists` SET `id` = ?,`profileId` = ?,`name` = ?,`iconName` = ?,`channelIds` = ?,`sortOrder` = ?,`tags` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ?,`filePath` = ?,`channelCount` = ?,`lastUpdated` = ?,`sourceType` = ?,`sourceUrl` = ?,`username` = ?,`password` = ?,`epgUrl` = ? WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `recordings` SET `id` = ?,`channelId` = ?,`channelName` = ?,`programTitle` = ?,`startTime` = ?,`endTime` = ?,`status` = ?,`filePath` = ?,`recurring` = ?,`seriesId` = ?,`preRollMinutes` = ?,`postRollMinutes` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `user_profiles` SET `id` = ?,`name` = ?,`avatarIndex` = ?,`isKidsProfile` = ?,`pinCode` = ?,`maxAgeRating` = ?,`isActive` = ? WHERE `id` = ?";
        }
    }
}
