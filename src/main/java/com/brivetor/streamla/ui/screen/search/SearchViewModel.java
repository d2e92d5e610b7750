package com.brivetor.streamla.ui.screen.search;

import androidx.lifecycle.ViewModel;

import collections.EmptyListHolder;
import collections.EmptyMapHolder;

import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.data.repository.EpgRepository;

import common.FlowOps;

import dagger.hilt.android.lifecycle.HiltViewModel;

import flow.DebounceBody;
import flow.EpgDao2;
import flow.MutableFlowState;
import flow.ReadOnlyStateFlow;
import flow.SharingPolicy;
import flow.StateFlows;
import flow.ValueFlow;

import javax.inject.Inject;

import lifecycle.ViewModelScopes;

import results.SearchResultFlow;

import app.sync.ChannelFlow;
import screens.ChannelKind;
import app.sync.IndexedFlow;
import screens.ZipSuspend;

import search.ChannelMapper;
import app.search.flow.LoadChannelsForPrograms;
import app.search.flow.QueryDelay;
import app.search.flow.SearchSuspendLambda;

import tasks.TaskScope;

import tuples.ValuePair;

import app.flix.ui.WrappedCollector;

/**
 * Searches channels and programmes from a debounced query combined with a channel-kind filter.
 */
@HiltViewModel
public final class SearchViewModel extends ViewModel {

    public final ChannelRepository channelRepository;
    public final EpgRepository epgRepository;
    public final MutableFlowState queryState;
    public final ReadOnlyStateFlow query;
    public final MutableFlowState filterState;
    public final ReadOnlyStateFlow channelResults;
    public final ReadOnlyStateFlow liveChannels;
    public final ReadOnlyStateFlow categories;

    @Inject
    public SearchViewModel(
            ChannelRepository channelRepository,
            EpgRepository epgRepository) {
        this.channelRepository = channelRepository;
        this.epgRepository = epgRepository;
        this.queryState = StateFlows.mutableStateFlow("");
        this.query = new ReadOnlyStateFlow(queryState);
        this.filterState = StateFlows.mutableStateFlow(ChannelKind.LIVE);
        // Typing is debounced and repeated identical queries are dropped, so each keystroke does
        // not start a new search.
        QueryDelay delay = QueryDelay.INSTANCE;
        DebounceBody debounceBody = new DebounceBody(delay, queryState, null);
        ValueFlow debounced = FlowOps.distinctUntilChanged(new WrappedCollector(3, debounceBody));
        // mapLatest cancels a running search when the query or filter changes, so only results for
        // the newest input arrive.
        SearchResultFlow results = FlowOps.mapLatest(FlowOps.combine(debounced, filterState, new ZipSuspend(18, null)), new SearchSuspendLambda(null, this, 0));
        TaskScope scope = ViewModelScopes.viewModelScope(this);
        SharingPolicy policy = EpgDao2.whileSubscribed(5000L, 2);
        EmptyListHolder emptyList = EmptyListHolder.INSTANCE;
        this.channelResults = FlowOps.stateIn(results, scope, policy, emptyList);
        // Programme matches have their channels loaded, then are combined with the repository's
        // visibility filter so hidden channels are taken into account.
        ChannelFlow live = FlowOps.combine(FlowOps.onEach(FlowOps.mapLatest(FlowOps.combine(debounced, filterState, new ZipSuspend(16, null)), new SearchSuspendLambda(null, this, 1)), new LoadChannelsForPrograms(this, null)),
                channelRepository.getVisibilityFilter(), new ZipSuspend(15, null));
        TaskScope liveScope = ViewModelScopes.viewModelScope(this);
        SharingPolicy livePolicy = EpgDao2.whileSubscribed(5000L, 2);
        EmptyMapHolder emptyMap = EmptyMapHolder.INSTANCE;
        // Starts as an empty list paired with an empty map until the first search completes; both
        // derived flows below read from this one shared state.
        ReadOnlyStateFlow liveState = FlowOps.stateIn(live, liveScope, livePolicy, new ValuePair(emptyList, emptyMap));
        this.liveChannels = FlowOps.stateIn(new IndexedFlow(liveState, 29), ViewModelScopes.viewModelScope(this), EpgDao2.whileSubscribed(5000L, 2), emptyList);
        this.categories = FlowOps.stateIn(new ChannelMapper(liveState, 0), ViewModelScopes.viewModelScope(this), EpgDao2.whileSubscribed(5000L, 2), emptyMap);
    }
}
