/*
 * Publishes the scheduled, active and completed recordings from the recording DAO as StateFlows
 * for the screen. Each DAO flow passes through an IndexedFlow and is shared in the view model's
 * scope, and each reads as an empty list until its first result arrives.
 */
package com.brivetor.streamla.ui.screen.recordings;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

import com.brivetor.streamla.data.db.dao.RecordingDao;
import com.brivetor.streamla.data.repository.RecordingRepository;

import kotlinx.coroutines.flow.FlowKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelKt;

import app.sync.IndexedFlow;

@HiltViewModel
public final class RecordingsViewModel extends ViewModel {
    public final RecordingRepository recordingRepository;
    /** Recordings not started yet, earliest first; those running now; finished ones, newest first. */
    public final StateFlow scheduled;
    public final StateFlow active;
    public final StateFlow completed;

    @Inject
    public RecordingsViewModel(RecordingRepository recordingRepository) {
        this.recordingRepository = recordingRepository;
        RecordingDao recordingDao = recordingRepository.recordingDao;
        // Each query keeps running while the screen collects it and for 5 seconds after the last
        // collector leaves. A short gap in collection therefore reuses the running query instead
        // of starting it again.
        scheduled = FlowKt.stateIn(new IndexedFlow(recordingDao.getScheduled(), 8), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        completed = FlowKt.stateIn(new IndexedFlow(recordingDao.getCompleted(), 7), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        active = FlowKt.stateIn(new IndexedFlow(recordingDao.getActive(), 6), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        StateFlowKt.MutableStateFlow(0);
    }
}
