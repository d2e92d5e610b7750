/*
 * Declares per-profile watch-history storage. insert adds an entry, and the Flows stream
 * continue-watching, recent, most-watched, watched-id and per-channel progress views, some
 * filtered by a channel type string. updateProgressByChannel writes percent, position, duration
 * and timestamp by profile and channel rather than by row id, and the delete and clear methods
 * prune by channel, row id, profile, type or age. The constants give progress and position
 * thresholds as shared values.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.database.impl.DefaultInstanceHolder;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.WatchHistoryEntity;

import java.util.List;

public interface WatchHistoryDao {

    /**
     * Interface fields are implicitly public static final. As fractions, 0.05 and 0.92 mark 5% and
     * 92%, so for a 100-minute item they fall at 5 and 92 minutes.
     */
    float MIN_PROGRESS = 0.05f;
    float MAX_PROGRESS = 0.92f;
    /**
     * 90_000 milliseconds is 90 seconds; the underscore is only Java digit grouping.
     */
    long MIN_POSITION_MS = 90_000;

    // Static instance of the Kotlin companion object
    DefaultInstanceHolder Companion = DefaultInstanceHolder.INSTANCE;

    Object insert(WatchHistoryEntity entry, Continuation<? super Long> continuation);

    Flow<List<WatchHistoryEntity>> getContinueWatching(long profileId, int limit);

    Flow<List<WatchHistoryEntity>> getContinueWatchingByType(long profileId, String channelType, int limit);

    Object getLastForChannel(long profileId, String channelId, Continuation<? super WatchHistoryEntity> continuation);

    Flow<List<WatchHistoryEntity>> getRecent(long profileId, int limit);

    Flow<List<WatchHistoryEntity>> getRecentByType(long profileId, String channelType, int limit);

    /**
     * Returns a raw Flow, so callers must cast what it emits.
     */
    Flow getProgressByChannel(long profileId);

    Flow<List<app.database.impl.ChannelViewCount>> getMostWatched(long profileId, int limit);

    Flow<List<String>> getWatchedChannelIds(long profileId);

    /**
     * Takes its limit as a long, unlike the int limits of the other list Flows here.
     */
    Flow<List<String>> getRecentChannelIds(long profileId, long limit);

    Object updateProgressByChannel(long profileId, String channelId, float progressPercent, long positionMs, long durationMs, long timestamp, Continuation<? super Integer> continuation);

    Object deleteByChannelId(long profileId, String channelId, Continuation<? super Integer> continuation);

    Object deleteById(long id, Continuation<? super Integer> continuation);

    Object clearForProfile(long profileId, Continuation<? super Integer> continuation);

    Object clearForProfileByType(long profileId, String channelType, Continuation<? super Integer> continuation);

    Object deleteOlderThan(long cutoff, Continuation<? super Integer> continuation);
}
