/*
 * Declares storage access for programme-guide entries: one-shot reads for one or several channels
 * over a from/to time window, a current-programme lookup at a given instant, a streamed text
 * search, and upkeep calls for counting, shifting and pruning. A separate staging table is filled
 * by insertStaging, copied into the guide by copyStagingIntoGuide and emptied by clearStaging.
 * Running clearStaging before the copy would leave no staged rows for the copy to use.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.EpgProgramEntity;
import com.brivetor.streamla.data.db.entity.EpgProgramStagingEntity;

import java.util.List;

public interface EpgDao {

    Object insertAll(List<EpgProgramEntity> programs, Continuation<? super Unit> continuation);

    Object getProgramsOnce(String channelId, long fromTime, long toTime, Continuation<? super List<EpgProgramEntity>> continuation);

    Object getProgramsForChannelsOnce(List<String> channelIds, long fromTime, long toTime, Continuation<? super List<EpgProgramEntity>> continuation);

    Object getCurrentProgramOnce(String channelId, long now, Continuation<? super EpgProgramEntity> continuation);

    Flow<List<EpgProgramEntity>> searchPrograms(String query, long fromTime, long toTime);

    Object getCount(Continuation<? super Integer> continuation);

    Object getLatestEndTime(Continuation<? super Long> continuation);

    /**
     * Takes no channel argument, so the millisecond offset cannot be limited to one channel
     * through this call.
     */
    Object shiftAll(long offsetMs, Continuation<? super Unit> continuation);

    Object deleteOlderThan(long time, Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Integer> continuation);

    Object getChannelCount(Continuation<? super Integer> continuation);

    Object insertStaging(List<EpgProgramStagingEntity> programs, Continuation<? super Unit> continuation);

    Object copyStagingIntoGuide(Continuation<? super Unit> continuation);

    Object clearStaging(Continuation<? super Unit> continuation);
}
