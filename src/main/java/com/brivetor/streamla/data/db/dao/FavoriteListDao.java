/*
 * Declares per-profile storage for favourite lists: getByProfile streams a profile's lists,
 * getByProfileOnce reads them once, single lists are read, inserted, updated or deleted by long
 * id, and deleteForProfile removes every list of one profile in one call.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.FavoriteListEntity;

import java.util.List;

public interface FavoriteListDao {
    Flow<List<FavoriteListEntity>> getByProfile(long profileId);

    Object getByProfileOnce(long profileId, Continuation<? super List<FavoriteListEntity>> continuation);

    Object getById(long id, Continuation<? super FavoriteListEntity> continuation);

    Object insert(FavoriteListEntity list, Continuation<? super Long> continuation);

    Object update(FavoriteListEntity list, Continuation<? super Unit> continuation);

    Object delete(long id, Continuation<? super Unit> continuation);

    Object deleteForProfile(long profileId, Continuation<? super Unit> continuation);
}
