package com.brivetor.streamla.ui.screen.multiview;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import collections.EmptyListHolder;
import collections.EmptyMapHolder;
import collections.IterableOps;
import collections.ListOps;

import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.domain.model.Channel;

import common.FlowOps;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import errors.UnmatchedBranchException;

import flow.EpgDao2;
import flow.MutableFlowState;
import flow.ReadOnlyStateFlow;
import flow.StateFlows;

import http.HttpClient;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import lifecycle.ViewModelScopes;

import maps.MapOps;

import multiview.LayoutMode;
import app.player.MultiviewPlayerListener;
import app.player.ViewSlot;
import multiview.WhenMappings;

import app.player.state.AudioSinkRenderersFactory;
import app.player.state.PlayerTuning;
import app.player.state.UrlMimeTypes;

import ranges.IndexIterator;
import ranges.IndexRange;

import app.sync.ChannelSuspendBody;

import text.StringUtils;

/**
 * Owns one ExoPlayer per slot index for a grid of 2, 4 or 6 views; every player it creates is
 * released on restart of that slot or when the view model is cleared.
 */
@HiltViewModel
public final class MultiviewViewModel extends ViewModel {

    public final Context context;
    public final ChannelRepository channelRepository;
    public final HttpClient playbackClient;
    /**
     * Keyed by slot index; a slot with no entry has no player. Insertion order follows the order
     * slots were started.
     */
    public final LinkedHashMap<Integer, ExoPlayer> players = new LinkedHashMap<>();
    public final MutableFlowState layoutState = StateFlows.mutableStateFlow(LayoutMode.QUAD);
    public final ReadOnlyStateFlow layout = new ReadOnlyStateFlow(layoutState);
    public final MutableFlowState focusedIndexState = StateFlows.mutableStateFlow(0);
    public final ReadOnlyStateFlow focusedIndex = new ReadOnlyStateFlow(focusedIndexState);
    public final MutableFlowState slotsState = StateFlows.mutableStateFlow(createEmptySlots());
    public final ReadOnlyStateFlow slots = new ReadOnlyStateFlow(slotsState);
    public final MutableFlowState busyState = StateFlows.mutableStateFlow(false);
    public final ReadOnlyStateFlow busy = new ReadOnlyStateFlow(busyState);
    /**
     * Starts at -1 so that no real slot index matches before focus is first recorded.
     */
    public int lastFocusedIndex = -1;
    public final MutableFlowState urlState = StateFlows.mutableStateFlow("");
    public final ReadOnlyStateFlow urls = new ReadOnlyStateFlow(urlState);
    public final MutableFlowState errorsState = StateFlows.mutableStateFlow(EmptyMapHolder.INSTANCE);
    public final ReadOnlyStateFlow errors = new ReadOnlyStateFlow(errorsState);
    /**
     * Shared only while collected, kept alive 5 s after the last collector leaves, and starts as
     * an empty list.
     */
    public final ReadOnlyStateFlow uiState = FlowOps.stateIn(FlowOps.mapLatest(urlState, new ChannelSuspendBody(2, this, null)), ViewModelScopes.viewModelScope(this), EpgDao2.whileSubscribed(5000L, 2), EmptyListHolder.INSTANCE);

    @Inject
    public MultiviewViewModel(
            @ApplicationContext Context context,
            ChannelRepository channelRepository,
            @Named("playback") HttpClient httpClient) {
        this.context = context;
        this.channelRepository = channelRepository;
        this.playbackClient = httpClient;
    }

    /**
     * Any earlier player in the slot is released first, so restarting a slot never leaves two
     * decoders running for it. Assumes slotIndex lies within the current slots list; set() throws
     * otherwise.
     */
    public final void startPlayback(int slotIndex, Channel channel) {
        Player player = (Player) players.remove(slotIndex);
        if (player != null) {
            player.release();
        }
        // A fresh start clears the slot's old error so the grid does not keep showing it over the
        // new stream.
        MutableFlowState errorFlow = errorsState;
        LinkedHashMap errorMap = new LinkedHashMap((Map) errorFlow.getValue());
        errorMap.remove(slotIndex);
        errorFlow.setValue(MapOps.toReadOnlyMap(errorMap));
        Map<String, String> headerMap = channel.getHeaderMap();
        String userAgentHeader = headerMap.get("User-Agent");
        // A channel's own User-Agent header wins; the desktop browser string is used only when the
        // channel gives none.
        OkHttpDataSource.Factory userAgent = new OkHttpDataSource.Factory(playbackClient).setUserAgent(userAgentHeader != null ? userAgentHeader : "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        AbstractMap map = new LinkedHashMap();
        // User-Agent is skipped here, compared without regard to case, so the factory's own user
        // agent is not sent twice or overridden by a differently cased key.
        for (Map.Entry entry : headerMap.entrySet()) {
            if (!StringUtils.equalsIgnoreCase((String) entry.getKey(), "User-Agent")) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        OkHttpDataSource.Factory defaultRequestProperties = userAgent.setDefaultRequestProperties(map);
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(context, defaultRequestProperties);
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(factory);
        Context context = this.context;
        // Decoder fallback lets a slot try another decoder when the first cannot be initialised,
        // which matters when several streams decode at once.
        DefaultRenderersFactory enableDecoderFallback = new AudioSinkRenderersFactory(context, false).setExtensionRendererMode(1).setEnableDecoderFallback(true);
        // Buffering is sized by the current slot count, so more slots get a different load control
        // than fewer.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context, enableDecoderFallback).setLoadControl(PlayerTuning.loadControl(getSlotCount())).setMediaSourceFactory(defaultMediaSourceFactory).build();
        PlayerTuning.tune(exoPlayer, this.context, getSlotCount());
        exoPlayer.addListener(new MultiviewPlayerListener(this, slotIndex));
        String streamUrl = channel.getStreamUrl();
        String mimeType = UrlMimeTypes.mimeTypeOf(streamUrl);
        MediaItem.Builder builder = new MediaItem.Builder().setUri(streamUrl);
        if (mimeType != null) {
            builder.setMimeType(mimeType);
        }
        MediaItem mediaItem = builder.build();
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // Only the focused slot plays audio.
        exoPlayer.setVolume(slotIndex == ((Number) focusedIndexState.getValue()).intValue() ? 1.0f : 0.0f);
        // Stored before the slot list is published, so a player seen in the UI is always one this
        // map will release.
        players.put(slotIndex, exoPlayer);
        MutableFlowState slotFlow = slotsState;
        // A new list is published rather than mutating the old one, so state collectors see a
        // changed value.
        ArrayList mutableList = ListOps.toMutableList((Collection) slotFlow.getValue());
        mutableList.set(slotIndex, new ViewSlot(slotIndex, channel, exoPlayer));
        slotFlow.setValue(mutableList);
    }

    /**
     * One empty slot per index, from 0 up to the slot count for the current layout, e.g. QUAD
     * gives slots 0 to 3.
     */
    public final ArrayList createEmptySlots() {
        IndexRange range = FlowOps.until(0, getSlotCount());
        ArrayList slotList = new ArrayList(IterableOps.collectionSizeOrDefault(range, 10));
        IndexIterator iterator = range.iterator();
        while (iterator.hasNext) {
            slotList.add(new ViewSlot(iterator.nextInt(), null, null));
        }
        return slotList;
    }

    /**
     * Clearing after release stops released players from being reused or released again.
     */
    public final void releaseAllPlayers() {
        for (Player player : players.values()) {
            player.release();
        }
        players.clear();
    }

    /**
     * Two, four or six slots depending on layout; an unmapped layout throws rather than guessing a
     * count.
     */
    public final int getSlotCount() {
        LayoutMode mode = (LayoutMode) layoutState.getValue();
        switch (WhenMappings.$EnumSwitchMapping$0[mode.ordinal()]) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 6;
            default:
                throw new UnmatchedBranchException();
        }
    }

    @Override
    public final void onCleared() {
        releaseAllPlayers();
    }
}
