/*
 * Declares storage for series cover entries: insertAll writes a batch, getByKeys reads the entries
 * matching a list of String keys, and deleteByPlaylist and countForPlaylist act on all entries of
 * one playlist id.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.brivetor.streamla.data.db.entity.SeriesCoverEntity;

import java.util.List;

public interface SeriesCoverDao {
    Object insertAll(List<SeriesCoverEntity> entities, Continuation<? super Unit> continuation);

    Object getByKeys(List<String> keys, Continuation<? super List<SeriesCoverEntity>> continuation);

    Object deleteByPlaylist(long playlistId, Continuation<? super Integer> continuation);

    Object countForPlaylist(long playlistId, Continuation<? super Integer> continuation);
}
