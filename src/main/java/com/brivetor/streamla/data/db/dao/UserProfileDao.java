/*
 * Declares storage access for user profiles keyed by a long id, with Flow reads for observers and
 * Sync-suffixed suspend reads for one-shot use. getActive and getActiveSync each yield a single
 * profile. The interface has no single switch call, so changing profile takes deactivateAll and
 * activate as two separate suspend calls.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.UserProfileEntity;

import java.util.List;

public interface UserProfileDao {
    Flow<List<UserProfileEntity>> getAll();

    Flow<UserProfileEntity> getActive();

    Object getAllSync(Continuation<? super List<UserProfileEntity>> continuation);

    Object getActiveSync(Continuation<? super UserProfileEntity> continuation);

    Object getById(long id, Continuation<? super UserProfileEntity> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object insert(UserProfileEntity profile, Continuation<? super Long> continuation);

    Object update(UserProfileEntity profile, Continuation<? super Unit> continuation);

    /**
     * Updates only the PIN hash of one profile, leaving the other fields to update and rename.
     */
    Object setPin(long id, String pinHash, Continuation<? super Unit> continuation);

    Object rename(long id, String name, Continuation<? super Unit> continuation);

    Object deactivateAll(Continuation<? super Unit> continuation);

    Object activate(long id, Continuation<? super Unit> continuation);

    Object delete(long id, Continuation<? super Unit> continuation);
}
