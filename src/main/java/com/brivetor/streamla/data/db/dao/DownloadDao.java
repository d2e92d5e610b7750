/*
 * Declares suspend and Flow access to download records keyed by a String id. upsert and update
 * write whole entities, while the update* methods change selected fields of one row and stamp it
 * with a caller-supplied updatedAt time. observeDownload and the list Flows let callers watch
 * state as it changes, and countByStatus streams a count for one status code.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.DownloadEntity;

import java.util.List;

public interface DownloadDao {

    Object upsert(DownloadEntity download, Continuation<? super Unit> continuation);

    Object update(DownloadEntity download, Continuation<? super Integer> continuation);

    Object getDownload(String id, Continuation<? super DownloadEntity> continuation);

    Flow<DownloadEntity> observeDownload(String id);

    Object updateStatus(String id, int status, long updatedAt, Continuation<? super Integer> continuation);

    Object updateProgress(String id, int status, float progress, long downloadedBytes, long updatedAt, Continuation<? super Integer> continuation);

    Object updateCompleted(String id, String localPath, long completedAt, int downloadedBytes, long updatedAt, Continuation<? super Integer> continuation);

    Object updateFailed(String id, int status, String errorMessage, long updatedAt, Continuation<? super Integer> continuation);

    Object delete(String id, Continuation<? super Integer> continuation);

    Flow<List<DownloadEntity>> getAllDownloads();

    Flow<List<DownloadEntity>> getDownloadsByStatus(int status);

    /**
     * Unlike getDownloadsByStatus, this is a one-shot suspend read that takes several status codes
     * at once.
     */
    Object getActiveDownloads(List<Integer> statuses, Continuation<? super List<DownloadEntity>> continuation);

    Flow<Integer> countByStatus(int status);
}
