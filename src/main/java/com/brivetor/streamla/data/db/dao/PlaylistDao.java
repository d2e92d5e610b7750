/*
 * Declares storage access for playlists keyed by a long id. getAll streams the full set to
 * observers and getAllOnce reads it once. insert resumes with a Long, while update,
 * updateSourceUrl and delete resume with an Integer.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.PlaylistEntity;

import java.util.List;

public interface PlaylistDao {
    Flow<List<PlaylistEntity>> getAll();

    Object getAllOnce(Continuation<? super List<PlaylistEntity>> continuation);

    Object getById(long id, Continuation<? super PlaylistEntity> continuation);

    Object insert(PlaylistEntity playlist, Continuation<? super Long> continuation);

    Object update(PlaylistEntity playlist, Continuation<? super Integer> continuation);

    /**
     * Targets only the source URL of one playlist, so callers need no read-modify-write of the
     * whole entity to change it.
     */
    Object updateSourceUrl(long id, String newUrl, Continuation<? super Integer> continuation);

    Object delete(long id, Continuation<? super Integer> continuation);
}
