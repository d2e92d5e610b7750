package com.brivetor.streamla.ui.screen.recordings;

import androidx.lifecycle.ViewModel;

import collections.EmptyListHolder;

import com.brivetor.streamla.data.db.dao.RecordingDao;
import com.brivetor.streamla.data.repository.RecordingRepository;

import common.FlowOps;

import dagger.hilt.android.lifecycle.HiltViewModel;

import flow.EpgDao2;
import flow.StateFlows;

import javax.inject.Inject;

import lifecycle.ViewModelScopes;

import app.sync.IndexedFlow;

/**
 * Builds the scheduled, completed and active recording streams from the DAO.
 */
@HiltViewModel
public final class RecordingsViewModel extends ViewModel {

    @Inject
    public RecordingsViewModel(RecordingRepository recordingRepository) {
        RecordingDao recordingDao = recordingRepository.recordingDao;
        // Each stream is shared while collected, kept for 5 s after the last collector, and starts
        // empty until the database emits.
        FlowOps.stateIn(new IndexedFlow(recordingDao.getScheduled(), 8), ViewModelScopes.viewModelScope(this), EpgDao2.whileSubscribed(5000L, 2), EmptyListHolder.INSTANCE);
        FlowOps.stateIn(new IndexedFlow(recordingDao.getCompleted(), 7), ViewModelScopes.viewModelScope(this), EpgDao2.whileSubscribed(5000L, 2), EmptyListHolder.INSTANCE);
        FlowOps.stateIn(new IndexedFlow(recordingDao.getActive(), 6), ViewModelScopes.viewModelScope(this), EpgDao2.whileSubscribed(5000L, 2), EmptyListHolder.INSTANCE);
        // Creates a state flow starting at 0 that is not kept anywhere.
        StateFlows.mutableStateFlow(0);
    }
}
