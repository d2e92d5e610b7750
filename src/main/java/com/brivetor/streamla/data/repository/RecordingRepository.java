/*
 * Singleton holder for the injected RecordingDao. It rejects a null DAO and keeps it in a public
 * final field, with no other behavior.
 */
package com.brivetor.streamla.data.repository;

import com.brivetor.streamla.data.db.dao.RecordingDao;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class RecordingRepository {
    public final RecordingDao recordingDao;

    @Inject
    public RecordingRepository(RecordingDao recordingDao) {
        Intrinsics.checkNotNullParameter(recordingDao, "recordingDao");
        this.recordingDao = recordingDao;
    }
}
