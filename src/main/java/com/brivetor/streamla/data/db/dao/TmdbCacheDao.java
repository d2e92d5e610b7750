/*
 * Declares a cache of lookup results keyed by a query string. get takes a minimum timestamp as a
 * freshness bound, while getAnyAge takes none. put stores an entry, evictExpired drops entries
 * against an age cutoff, and clearAll empties the cache.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.brivetor.streamla.data.db.entity.TmdbCacheEntity;

public interface TmdbCacheDao {

    Object get(String query, long minTimestamp, Continuation<? super TmdbCacheEntity> continuation);

    Object getAnyAge(String query, Continuation<? super TmdbCacheEntity> continuation);

    Object put(TmdbCacheEntity entity, Continuation<? super Unit> continuation);

    Object evictExpired(long olderThan, Continuation<? super Integer> continuation);

    Object clearAll(Continuation<? super Integer> continuation);

    /** Number of cached entries, fresh or not. */
    Object count(Continuation<? super Integer> continuation);
}
