/*
 * Turns the search text and scope selector into result streams for the search screen. The text is
 * debounced and deduplicated, then paired with the scope. One pipeline feeds channelResults. The
 * other runs a second search, loads channels for the programs it finds, and joins the
 * hidden-channel filter into one shared pair. liveChannels and categories are both derived from
 * that pair.
 */
package com.brivetor.streamla.ui.screen.search;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.data.repository.EpgRepository;

import kotlinx.coroutines.flow.FlowKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelKt;

import search.SearchScope;
import app.sync.IndexedFlow;
import screens.ZipSuspend;

import search.ChannelMapper;
import app.search.flow.LoadChannelsForPrograms;
import app.search.flow.QueryDelay;
import app.search.flow.SearchSuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;

@HiltViewModel
public final class SearchViewModel extends ViewModel {

    public final ChannelRepository channelRepository;
    public final EpgRepository epgRepository;
    /**
     * Raw search text. Searches run on the debounced flow built from it, not on each keystroke.
     */
    public final MutableStateFlow queryState;
    public final StateFlow query;
    public final MutableStateFlow filterState;
    public final StateFlow channelResults;
    public final StateFlow liveChannels;
    public final StateFlow categories;

    @Inject
    public SearchViewModel(
            ChannelRepository channelRepository,
            EpgRepository epgRepository) {
        this.channelRepository = channelRepository;
        this.epgRepository = epgRepository;
        this.queryState = StateFlowKt.MutableStateFlow("");
        this.query = FlowKt.asStateFlow(queryState);
        this.filterState = StateFlowKt.MutableStateFlow(SearchScope.LIVE);
        QueryDelay delay = QueryDelay.INSTANCE;
        // Waits until the text has stopped changing for QueryDelay, then drops repeats. If the
        // user types ab, abc and ab again within the delay and ab was the last search, nothing new
        // is emitted.
        Flow debounced = FlowKt.distinctUntilChanged(FlowKt.debounce(queryState, delay));
        // A scope change reaches the search at once, without the debounce, and transformLatest
        // cancels any search still running for the old input.
        Flow results = FlowKt.transformLatest(FlowKt.combine(debounced, filterState, new ZipSuspend(18)), new SearchSuspendLambda(this, 0));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted policy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        java.util.List emptyList = CollectionsKt.emptyList();
        this.channelResults = FlowKt.stateIn(results, scope, policy, emptyList);
        // A change in the hidden-channel filter re-emits with the latest search result without
        // running the search again.
        Flow live = FlowKt.combine(FlowKt.map(FlowKt.transformLatest(FlowKt.combine(debounced, filterState, new ZipSuspend(16)), new SearchSuspendLambda(this, 1)), new LoadChannelsForPrograms(this)),
                channelRepository.observeHiddenChannelFilter(), new ZipSuspend(15));
        CoroutineScope liveScope = ViewModelKt.getViewModelScope(this);
        SharingStarted livePolicy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        java.util.Map emptyMap = MapsKt.emptyMap();
        // Shared once, so liveChannels and categories read the same upstream instead of each
        // starting its own search. It starts as an empty list paired with an empty map.
        StateFlow liveState = FlowKt.stateIn(live, liveScope, livePolicy, new Pair(emptyList, emptyMap));
        this.liveChannels = FlowKt.stateIn(new IndexedFlow(liveState, 29), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
        this.categories = FlowKt.stateIn(new ChannelMapper(liveState, 0), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyMap);
    }
}
