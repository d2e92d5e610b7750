/*
 * Runs a grid of live channel players, one ExoPlayer per slot index, and publishes the grid to the
 * screen as StateFlows. The layout mode sets how many slots exist (2, 4 or 6), and that count also
 * sets each player's buffering and quality limit. startPlayback releases any player the slot had
 * and builds a new one with the channel's headers. It mutes the new player unless its slot has
 * focus, then puts it into both the players map and the slot list. This class owns the players and
 * releases them when the view model is cleared.
 */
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

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;

import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.domain.model.Channel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okhttp3.OkHttpClient;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import androidx.lifecycle.ViewModelKt;


import app.player.ViewMode;
import app.player.MultiviewPlayerListener;
import app.player.ViewSlot;
import app.player.ModeSwitchMap;

import app.player.state.AudioSinkRenderersFactory;
import app.player.state.PlayerTuning;
import app.player.state.UrlMimeTypes;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.sync.ChannelSuspendBody;

import text.StringUtils;

@HiltViewModel
public final class MultiviewViewModel extends ViewModel {

    public final Context context;
    public final ChannelRepository channelRepository;
    public final OkHttpClient playbackClient;
    /**
     * Live players, keyed by slot index; a slot with no entry has nothing playing. Both places in
     * this class that drop entries release the player first.
     */
    public final LinkedHashMap<Integer, ExoPlayer> players = new LinkedHashMap<>();
    public final MutableStateFlow<ViewMode> layoutState = StateFlowKt.MutableStateFlow(ViewMode.QUAD);
    public final StateFlow<ViewMode> layout = FlowKt.asStateFlow(layoutState);
    public final MutableStateFlow<Integer> focusedIndexState = StateFlowKt.MutableStateFlow(0);
    public final StateFlow<Integer> focusedIndex = FlowKt.asStateFlow(focusedIndexState);
    /**
     * createEmptySlots reads layoutState through getSlotCount, so this initializer must stay below
     * layoutState's. Java runs field initializers top to bottom, and moving this one up would meet
     * a null layoutState.
     */
    public final MutableStateFlow<List<ViewSlot>> slotsState = StateFlowKt.MutableStateFlow(createEmptySlots());
    public final StateFlow<List<ViewSlot>> slots = FlowKt.asStateFlow(slotsState);
    public final MutableStateFlow<Boolean> busyState = StateFlowKt.MutableStateFlow(false);
    public final StateFlow<Boolean> busy = FlowKt.asStateFlow(busyState);
    public int lastFocusedIndex = -1;
    public final MutableStateFlow<String> urlState = StateFlowKt.MutableStateFlow("");
    public final StateFlow<String> urls = FlowKt.asStateFlow(urlState);
    public final MutableStateFlow<Map<Integer, String>> errorsState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final StateFlow<Map<Integer, String>> errors = FlowKt.asStateFlow(errorsState);
    /**
     * Each new urlState value cancels the running ChannelSuspendBody and starts a fresh one. The
     * result is shared while the screen collects it and for 5 seconds after the last collector
     * leaves; before the first emission it reads as an empty list.
     */
    public final StateFlow uiState = FlowKt.stateIn(FlowKt.transformLatest(urlState, new ChannelSuspendBody(2, this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());

    @Inject
    public MultiviewViewModel(
            @ApplicationContext Context context,
            ChannelRepository channelRepository,
            @Named("playback") OkHttpClient httpClient) {
        this.context = context;
        this.channelRepository = channelRepository;
        this.playbackClient = httpClient;
    }

    /**
     * slotIndex must be a valid index into the current slot list, because the list update at the
     * end calls set with it.
     */
    public final void startPlayback(int slotIndex, Channel channel) {
        // The old player is released before the new one is built, so a slot never holds two
        // players and its decoders are freed first.
        Player player = (Player) players.remove(slotIndex);
        if (player != null) {
            player.release();
        }
        // Clears any earlier error for this slot by publishing a new copy of the map, so
        // collectors receive a fresh map.
        MutableStateFlow errorFlow = errorsState;
        LinkedHashMap errorMap = new LinkedHashMap((Map) errorFlow.getValue());
        errorMap.remove(slotIndex);
        errorFlow.setValue(MapsKt.toMap(errorMap));
        Map<String, String> headerMap = channel.getHeaderMap();
        // Tries an exact-case lookup first, then a case-insensitive scan. If several keys differ
        // only in case, such as user-agent and USER-AGENT, the last one in map order wins.
        String userAgentHeader = headerMap.get("User-Agent");
        if (userAgentHeader == null) {
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                if (StringUtils.equalsIgnoreCase(header.getKey(), "User-Agent")) {
                    userAgentHeader = header.getValue();
                }
            }
        }
        // When the channel gives no User-Agent, a desktop browser string is sent instead.
        OkHttpDataSource.Factory userAgent = new OkHttpDataSource.Factory(playbackClient).setUserAgent(userAgentHeader != null ? userAgentHeader : "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        // Every other header becomes a default request property on each request. User-Agent, in
        // any case spelling, is kept out so that it is set only through setUserAgent.
        AbstractMap map = new LinkedHashMap();
        for (Map.Entry entry : headerMap.entrySet()) {
            if (!StringUtils.equalsIgnoreCase((String) entry.getKey(), "User-Agent")) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        OkHttpDataSource.Factory defaultRequestProperties = userAgent.setDefaultRequestProperties(map);
        // DefaultDataSource passes http and https URIs to the OkHttp factory, so the client and
        // headers above apply to network streams.
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(context, defaultRequestProperties);
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(factory);
        Context context = this.context;
        // Mode 1 allows extension decoders alongside the platform ones. Decoder fallback lets the
        // player try another decoder when the first one fails to initialize.
        DefaultRenderersFactory enableDecoderFallback = new AudioSinkRenderersFactory(context, false).setExtensionRendererMode(1).setEnableDecoderFallback(true);
        // Buffering and the quality cap both depend on the current layout's slot count, so players
        // built under different layouts can be tuned differently.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context, enableDecoderFallback).setLoadControl(PlayerTuning.createLoadControl(getSlotCount())).setMediaSourceFactory(defaultMediaSourceFactory).build();
        PlayerTuning.applyQualityLimit(exoPlayer, this.context, getSlotCount());
        exoPlayer.addListener(new MultiviewPlayerListener(this, slotIndex));
        String streamUrl = channel.getStreamUrl();
        String mimeType = UrlMimeTypes.resolveMimeType(streamUrl);
        MediaItem.Builder builder = new MediaItem.Builder().setUri(streamUrl);
        // The MIME type is set only when one resolves from the URL; otherwise ExoPlayer infers the
        // format itself.
        if (mimeType != null) {
            builder.setMimeType(mimeType);
        }
        MediaItem mediaItem = builder.build();
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // Only the focused slot plays audio.
        exoPlayer.setVolume(slotIndex == ((Number) focusedIndexState.getValue()).intValue() ? 1.0f : 0.0f);
        players.put(slotIndex, exoPlayer);
        MutableStateFlow slotFlow = slotsState;
        // Copies the list, replaces only this slot, and publishes the copy so collectors receive a
        // new list instance.
        List mutableList = CollectionsKt.toMutableList((Collection) slotFlow.getValue());
        mutableList.set(slotIndex, new ViewSlot(slotIndex, channel, exoPlayer));
        slotFlow.setValue(mutableList);
    }

    /**
     * Builds one empty slot for each index from 0 up to the slot count, with no channel and no
     * player; 4 slots give indices 0 to 3.
     */
    public final ArrayList<ViewSlot> createEmptySlots() {
        IntRange range = RangesKt.until(0, getSlotCount());
        ArrayList slotList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator iterator = range.iterator();
        while (iterator.hasNext()) {
            slotList.add(new ViewSlot(iterator.nextInt(), null, null));
        }
        return slotList;
    }

    /**
     * Releases and forgets every player; slotsState is not changed here.
     */
    public final void releaseAllPlayers() {
        for (Player player : players.values()) {
            player.release();
        }
        players.clear();
    }

    /**
     * Maps the layout through ModeSwitchMap by ordinal: cases 1, 2 and 3 give 2, 4 and 6 slots,
     * and any other case throws NoWhenBranchMatchedException.
     */
    public final int getSlotCount() {
        ViewMode mode = (ViewMode) layoutState.getValue();
        switch (ModeSwitchMap.$EnumSwitchMapping$0[mode.ordinal()]) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 6;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Makes the slot the focused one, so only its player is audible.
     */
    public final void focusSlot(ViewSlot slot) {
        new app.player.MultiviewActionLambda(0, this, slot).invoke();
    }

    /**
     * Mutes the slot's player when it is audible, else makes it audible; an empty slot is left alone.
     */
    public final void toggleMute(ViewSlot slot) {
        ExoPlayer player = (ExoPlayer) players.get(slot.index);
        if (player != null) {
            // Any volume above zero counts as audible and drops to 0; a muted player comes back at
            // full volume 1.0.
            player.setVolume(player.getVolume() > 0.0f ? 0.0f : 1.0f);
        }
    }

    /**
     * Releases the slot's player and empties the slot.
     */
    public final void removeSlot(ViewSlot slot) {
        new app.player.MultiviewActionLambda(1, this, slot).invoke();
    }

    /**
     * Marks the slot as the target of the next channel pick and opens the picker.
     */
    public final void replaceSlot(ViewSlot slot) {
        new app.player.MultiviewActionLambda(2, this, slot).invoke();
    }

    @Override
    public final void onCleared() {
        // Runs when the view model is destroyed, so no player outlives it.
        releaseAllPlayers();
    }
}
