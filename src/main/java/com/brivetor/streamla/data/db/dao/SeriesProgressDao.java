/*
 * Declares per-profile storage of series viewing progress: getTracked and getRecent stream a
 * profile's entries, getBySeriesId reads one by profile and series id, upsert writes one, and
 * setTracking changes the tracked flag of one row by its long id.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.SeriesProgressEntity;

import java.util.List;

public interface SeriesProgressDao {

    Flow<List<SeriesProgressEntity>> getTracked(long profileId);

    Flow<List<SeriesProgressEntity>> getRecent(long profileId, int limit);

    Object getBySeriesId(long profileId, String seriesId, Continuation<? super SeriesProgressEntity> continuation);

    Object upsert(SeriesProgressEntity entity, Continuation<? super Unit> continuation);

    Object setTracking(long id, boolean isTracked, Continuation<? super Integer> continuation);

    Object deleteForProfile(long profileId, Continuation<? super Unit> continuation);

    Object delete(long id, Continuation<? super Unit> continuation);
}
