/*
 * Declares storage access for recordings keyed by a long id, with Flows that split them into
 * scheduled, active and completed sets for observers. getByChannelAndTime looks up one recording
 * by channel id and start time. deleteOldCompleted and getCompletedCount handle upkeep of finished
 * recordings, with the cutoff supplied by the caller.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.RecordingEntity;

import java.util.List;

public interface RecordingDao {

    Object insert(RecordingEntity recording, Continuation<? super Long> continuation);

    Object update(RecordingEntity recording, Continuation<? super Integer> continuation);

    Flow<List<RecordingEntity>> getAll();

    Object getById(long id, Continuation<? super RecordingEntity> continuation);

    Flow<List<RecordingEntity>> getScheduled();

    Flow<List<RecordingEntity>> getActive();

    Flow<List<RecordingEntity>> getCompleted();

    Object getByChannelAndTime(String channelId, long startTime, Continuation<? super RecordingEntity> continuation);

    Object delete(long id, Continuation<? super Integer> continuation);

    Object deleteOldCompleted(long cutoff, Continuation<? super Integer> continuation);

    Object getCompletedCount(Continuation<? super Integer> continuation);
}
