/*
 * Owns one Media3 ExoPlayer and its MediaSession, creating them lazily and publishing playback
 * state, tracks, position, status, quality and loading flags as read-only flows. Public commands
 * such as play, reconnect, seekTo, selectSubtitleTrack and release run directly on the main thread
 * and are otherwise posted to retryHandler, so player access stays on the main looper. Reconnect
 * backoff uses RETRY_DELAYS_MS, with retryCount and reconnectScheduled shared between
 * scheduleReconnect, reconnect and cancelReconnect. releaseInternal returns every flow to its idle
 * default, and reportError moves the state to an error.
 */
package com.brivetor.streamla.player;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import com.google.common.collect.ImmutableList;

import text.StringUtils;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.prefs.StreamlaPreferences;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.ReconnectTask;
import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.session.MediaSession;

import okhttp3.OkHttpClient;

import com.brivetor.streamla.data.network.XtreamApi;
import com.brivetor.streamla.domain.model.Channel;

import dagger.hilt.android.qualifiers.ApplicationContext;

import tasks.RetryRunnable;

import kotlin.jvm.internal.Intrinsics;

import app.player.state.AudioTrackInfo;
import app.player.state.AudioSinkRenderersFactory;
import app.player.state.PlayerTuning;
import app.player.state.PlayerDataSourceFactory;
import app.player.state.PlayerAction;
import app.player.state.PlayerListener;
import app.player.state.SeekRunnable;
import app.player.state.TrackSelectRunnable;
import app.player.state.UrlMimeTypes;
import app.player.state.ErrorState;
import app.player.state.PlayerState;
import app.player.state.IdleState;
import app.player.state.PlaybackPosition;
import app.player.state.PlayStartTask;
import app.player.state.SubtitleTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.Result;
import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.collections.MapsKt;

@Singleton
public final class PlayerManager {
    /**
     * Backoff table indexed by retryCount in scheduleReconnect. The last entry is reused for every
     * attempt beyond the table.
     */
    public static final long[] RETRY_DELAYS_MS;

    public final Context context;
    public final OkHttpClient httpClient;
    public final StreamlaPreferences appPreferences;
    public final XtreamApi xtreamApi;
    /**
     * Both handlers are bound to the main looper. retryHandler carries retries and commands
     * marshalled from other threads, and timerHandler holds stopRunnable.
     */
    public final Handler retryHandler;
    public final Handler timerHandler;
    /**
     * Created lazily by getOrCreatePlayer and nulled by releaseInternal. exoPlayerState mirrors it
     * for collectors.
     */
    public ExoPlayer player;
    public MediaSession mediaSession;
    /**
     * The stream that reconnect reloads. play sets it, and reportError and releaseInternal clear
     * it, after which reconnect does nothing.
     */
    public String currentUrl;
    /**
     * Each mutable flow is paired with a read-only view built from it with asStateFlow or
     * asSharedFlow for collectors.
     */
    public final MutableStateFlow<PlayerState> playerState;
    public final StateFlow<PlayerState> playerStateFlow;
    public final MutableStateFlow<PlaybackPosition> playbackInfo;
    public final StateFlow<PlaybackPosition> playbackInfoFlow;
    public final MutableStateFlow<List<SubtitleTrack>> textTracks;
    public final StateFlow<List<SubtitleTrack>> textTracksFlow;
    public final MutableStateFlow<List<AudioTrackInfo>> audioTracks;
    public final StateFlow<List<AudioTrackInfo>> audioTracksFlow;
    public final MutableStateFlow<String> statusMessage;
    public final StateFlow<String> statusMessageFlow;
    public final MutableStateFlow<Boolean> isLoading;
    public final StateFlow<Boolean> isLoadingFlow;
    public final MutableStateFlow<Boolean> isBuffering;
    public final StateFlow<Boolean> isBufferingFlow;
    public final MutableSharedFlow<Unit> playerEvents;
    public final SharedFlow<Unit> playerEventsFlow;
    public final MutableStateFlow<Float> selectedQuality;
    public final StateFlow<Float> selectedQualityFlow;
    public final MutableStateFlow<ExoPlayer> exoPlayerState;
    public final StateFlow<ExoPlayer> exoPlayerStateFlow;
    /**
     * Volatile because playChannel may write it on any thread while other threads read it. It
     * starts as an empty map.
     */
    public volatile Map headers;
    /**
     * Number of reconnect attempts since the last play or release. Used as the index into
     * RETRY_DELAYS_MS.
     */
    public int retryCount;
    /**
     * Stops scheduleReconnect from queueing a second retry while one is pending. reconnect and
     * cancelReconnect clear it.
     */
    public boolean reconnectScheduled;
    /**
     * Cleared to 0 on every cancelReconnect, including the ones triggered by play, reportError and
     * releaseInternal.
     */
    public long positionMs;
    /**
     * When true, buildMediaItem forces the HLS MIME type. play resets it to false.
     */
    public boolean isHls;
    public long lastSeekMs;
    public long seekPositionMs;
    /**
     * These runnables are created once so the same instances can later be removed from the
     * handlers; removeCallbacks matches by instance.
     */
    public final RetryRunnable retryRunnable;
    public final PlayerAction reconnectRunnable;
    public final PlayerAction stopRunnable;
    /**
     * A single listener instance, added in getOrCreatePlayer and removed again in releaseInternal.
     */
    public final PlayerListener playerListener;
    public final MutableStateFlow<Float> playbackSpeed;
    public final StateFlow<Float> playbackSpeedFlow;

    static {
        RETRY_DELAYS_MS = new long[]{600L, 1500L, 3000L, 6000L};
    }

    @Inject
    public PlayerManager(@ApplicationContext Context context, @Named("playback") OkHttpClient httpClient, StreamlaPreferences appPreferences, XtreamApi xtreamApi) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(xtreamApi, "xtreamApi");
        this.context = context;
        this.httpClient = httpClient;
        this.appPreferences = appPreferences;
        this.xtreamApi = xtreamApi;
        // Bound to the main looper whatever thread injects this class, so posted work always runs
        // on the thread where the player is built.
        this.retryHandler = new Handler(Looper.getMainLooper());
        this.timerHandler = new Handler(Looper.getMainLooper());
        this.playerState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.playerStateFlow = FlowKt.asStateFlow(this.playerState);
        this.playbackInfo = StateFlowKt.MutableStateFlow(new PlaybackPosition());
        this.playbackInfoFlow = FlowKt.asStateFlow(this.playbackInfo);
        this.textTracks = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.textTracksFlow = FlowKt.asStateFlow(this.textTracks);
        this.audioTracks = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.audioTracksFlow = FlowKt.asStateFlow(this.audioTracks);
        this.statusMessage = StateFlowKt.MutableStateFlow("");
        this.statusMessageFlow = FlowKt.asStateFlow(this.statusMessage);
        this.isLoading = StateFlowKt.MutableStateFlow(false);
        this.isLoadingFlow = FlowKt.asStateFlow(this.isLoading);
        this.isBuffering = StateFlowKt.MutableStateFlow(false);
        this.isBufferingFlow = FlowKt.asStateFlow(this.isBuffering);
        // No replay and one buffered slot. A collector that subscribes late misses earlier events,
        // and with SUSPEND an emit waits once the slot is full and a subscriber lags.
        this.playerEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.playerEventsFlow = FlowKt.asSharedFlow(this.playerEvents);
        // Null means no quality has been chosen. play and releaseInternal reset it to null.
        this.selectedQuality = StateFlowKt.MutableStateFlow(null);
        this.selectedQualityFlow = FlowKt.asStateFlow(this.selectedQuality);
        this.exoPlayerState = StateFlowKt.MutableStateFlow(null);
        this.exoPlayerStateFlow = FlowKt.asStateFlow(this.exoPlayerState);
        this.headers = MapsKt.emptyMap();
        // Media3's TIME_UNSET value, meaning no seek target is pending. play resets it to the same
        // value.
        this.seekPositionMs = -9223372036854775807L;
        this.retryRunnable = new RetryRunnable(16, this);
        this.reconnectRunnable = new PlayerAction(this, 4);
        this.stopRunnable = new PlayerAction(this, 1);
        this.playerListener = new PlayerListener(this);
        this.playbackSpeed = StateFlowKt.MutableStateFlow(1.0f);
        this.playbackSpeedFlow = FlowKt.asStateFlow(this.playbackSpeed);
    }

    /**
     * Builds the media item for url. The isHls flag forces the HLS MIME type; otherwise
     * UrlMimeTypes picks one from the URL. If that yields null, no MIME type is set and the media
     * source factory infers the format from the URI. Because play clears isHls first, a fresh
     * start always uses the URL lookup.
     */
    public static final MediaItem buildMediaItem(PlayerManager manager, String url) {
        String mimeType;
        if (manager.isHls) {
            mimeType = "application/x-mpegURL";
        } else {
            mimeType = UrlMimeTypes.resolveMimeType(url);
        }
        Intrinsics.checkNotNullParameter(url, "url");
        MediaItem.Builder builder = new MediaItem.Builder().setUri(url);
        if (mimeType != null) {
            builder.setMimeType(mimeType);
        }
        MediaItem item = builder.build();
        Intrinsics.checkNotNullExpressionValue(item, "build(...)");
        return item;
    }

    // Tears down the player and session and resets every exposed state.
    public static final void releaseInternal(PlayerManager manager) {
        // Pending retries are cancelled first so a queued reconnect cannot fire while the player
        // is being torn down.
        manager.cancelReconnect();
        manager.retryCount = 0;
        manager.currentUrl = null;
        manager.timerHandler.removeCallbacks(manager.stopRunnable);
        // The session wraps the player, so it is released before the player it points to.
        MediaSession session = manager.mediaSession;
        if (session != null) {
            session.release();
        }
        manager.mediaSession = null;
        // The listener is detached before release so playerListener stops receiving callbacks from
        // a player that is going away.
        Player listenedPlayer = manager.player;
        if (listenedPlayer != null) {
            listenedPlayer.removeListener(manager.playerListener);
        }
        Player releasedPlayer = manager.player;
        if (releasedPlayer != null) {
            releasedPlayer.release();
        }
        manager.player = null;
        // Publishing null tells collectors that still hold the old player to drop it.
        manager.exoPlayerState.setValue(null);
        manager.playerState.setValue(IdleState.INSTANCE);
        manager.playbackInfo.setValue(new PlaybackPosition());
        List empty = CollectionsKt.emptyList();
        manager.textTracks.setValue(empty);
        manager.audioTracks.setValue(empty);
        manager.statusMessage.setValue("");
        manager.selectedQuality.setValue(null);
        manager.isLoading.setValue(Boolean.FALSE);
        manager.isBuffering.setValue(Boolean.FALSE);
        manager.playbackSpeed.setValue(1.0F);
    }

    // Posts a retry with a growing delay; attempts past the table reuse the last delay.
    public static final void scheduleReconnect(PlayerManager manager) {
        // A retry that is already pending wins. Later calls do nothing until reconnect or
        // cancelReconnect clears the flag.
        if (!manager.reconnectScheduled) {
            manager.reconnectScheduled = true;
            long[] delays = RETRY_DELAYS_MS;
            int attempt = manager.retryCount;
            // Example: retryCount 0 waits 600 ms, 1 waits 1500 ms, 3 waits 6000 ms, and 4 or more
            // also waits 6000 ms. The count then rises by one; only play or releaseInternal sets
            // it back to 0.
            long delay = attempt >= 0 && attempt <= 3 ? delays[attempt] : delays[3];
            manager.retryCount = attempt + 1;
            Handler handler = manager.retryHandler;
            // Any reconnect queued through reconnectRunnable is removed before the delayed
            // retryRunnable is posted.
            handler.removeCallbacks(manager.reconnectRunnable);
            handler.postDelayed(manager.retryRunnable, delay);
        }
    }

    /**
     * Rebuilds audioTracks from every audio group in tracks. Each entry keeps three indexes: its
     * position in the flat list, its group's position among all groups of any type, and its
     * position within that group. This lets a selection find the group again in the player's
     * current tracks.
     */
    public static final void updateAudioTracks(PlayerManager manager, Tracks tracks) {
        ArrayList list = new ArrayList();
        Iterable groups = tracks.getGroups();
        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
        int groupIndex = 0;
        for (Object item : groups) {
            int nextIndex = groupIndex + 1;
            // groupIndex turns negative only if counting overflows past Integer.MAX_VALUE groups,
            // and that case throws instead of storing a bad index.
            if (groupIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Tracks.Group group = (Tracks.Group) item;
            // 1 = audio track type
            if (group.getType() == 1) {
                int length = group.length;
                for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                    Format format = group.getTrackFormat(trackIndex);
                    Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                    String language = format.language;
                    // A missing language becomes und, which displayLanguageName shows as Unknown.
                    if (language == null) {
                        language = "und";
                    }
                    int index = list.size();
                    // A label supplied by the stream takes priority over the derived language
                    // name.
                    String label = format.label;
                    if (label == null) {
                        label = displayLanguageName(language);
                    }
                    // Example: the second track of the third group overall gets groupIndex 2 and
                    // trackIndex 1. Its index equals the number of audio tracks listed before it.
                    list.add(new AudioTrackInfo(index, groupIndex, trackIndex, language, label,
                            group.isTrackSelected(trackIndex)));
                }
            }
            groupIndex = nextIndex;
        }
        manager.audioTracks.setValue(list);
    }

    /**
     * Same walk as updateAudioTracks but over text groups. The stored indexes are what
     * selectSubtitleTrack uses to build its override.
     */
    public static final void updateSubtitleTracks(PlayerManager manager, Tracks tracks) {
        ArrayList list = new ArrayList();
        Iterable groups = tracks.getGroups();
        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
        int groupIndex = 0;
        for (Object item : groups) {
            int nextIndex = groupIndex + 1;
            if (groupIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Tracks.Group group = (Tracks.Group) item;
            // 3 = text track type
            if (group.getType() == 3) {
                int length = group.length;
                for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                    Format format = group.getTrackFormat(trackIndex);
                    Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                    String language = format.language;
                    // Here a missing language is stored as Unknown rather than und, so the und
                    // check in selectSubtitleTrack does not apply to it.
                    if (language == null) {
                        language = "Unknown";
                    }
                    int index = list.size();
                    String label = format.label;
                    if (label == null) {
                        label = displayLanguageName(language);
                    }
                    list.add(new SubtitleTrack(index, groupIndex, trackIndex, language, label,
                            group.isTrackSelected(trackIndex)));
                }
            }
            groupIndex = nextIndex;
        }
        manager.textTracks.setValue(list);
    }

    // Localized language name, falling back to the upper-cased code.
    public static String displayLanguageName(String code) {
        // und is the undetermined-language code and maps straight to Unknown.
        if (Intrinsics.areEqual(code, "und")) {
            return "Unknown";
        }
        Object displayLanguage;
        try {
            // The name is given in the device's default locale, so the result changes with the
            // system language. Any throw becomes a failure value, which the next step treats as no
            // name.
            displayLanguage = Locale.forLanguageTag(code).getDisplayLanguage();
        } catch (Throwable e) {
            displayLanguage = ResultKt.createFailure(e);
        }
        String name = (String) (displayLanguage instanceof Result.Failure ? null : displayLanguage);
        // Blank names, and names that only echo the code, fall back to the code in upper case.
        // Example: en gives English under an English locale, while a code Locale does not know,
        // such as qq, comes back unchanged and becomes QQ.
        if (name == null || StringUtils.isBlank(name) || StringUtils.equalsIgnoreCase(name, code)) {
            name = code.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(name, "toUpperCase(...)");
        }
        return name;
    }

    /**
     * Seeds track selection from the saved audio and subtitle languages. Only non-null preferences
     * are applied, and the parameters are left untouched when both are null.
     */
    public final void applyPreferredLanguages(ExoPlayer exoPlayer) {
        StreamlaPreferences preferences = this.appPreferences;
        String audioLanguage = (String) preferences.preferredAudioLanguage.getValue();
        String subtitleLanguage = (String) preferences.preferredSubtitleLanguage.getValue();
        if (audioLanguage == null && subtitleLanguage == null) {
            return;
        }
        TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
        if (audioLanguage != null) {
            builder.setPreferredAudioLanguage(audioLanguage);
        }
        if (subtitleLanguage != null) {
            builder.setPreferredTextLanguage(subtitleLanguage);
            // A saved subtitle language also makes sure the text track type is enabled, so the
            // preference can take effect.
            builder.setTrackTypeDisabled(3, false);
        }
        exoPlayer.setTrackSelectionParameters(builder.build());
    }

    /**
     * Clears the pending flag and positionMs and removes both queued retry actions, so the next
     * scheduleReconnect can post again. retryCount is kept, so backoff continues from where it
     * was.
     */
    public final void cancelReconnect() {
        reconnectScheduled = false;
        positionMs = 0L;
        Handler handler = this.retryHandler;
        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(reconnectRunnable);
    }

    public final StateFlow<ExoPlayer> getExoPlayerFlow() {
        return exoPlayerStateFlow;
    }

    public final StateFlow<List<AudioTrackInfo>> getAudioTracks() {
        return audioTracksFlow;
    }

    /**
     * Returns the cached player or builds one. The method is synchronized so two threads cannot
     * each build a player. Within this class, it is reached only on the main looper, which becomes
     * the new player's application thread.
     */
    public final synchronized ExoPlayer getOrCreatePlayer() {
        ExoPlayer existing = this.player;
        if (existing != null) {
            return existing;
        }
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Extension renderers are switched on. Decoder fallback lets playback try another decoder
        // when the first one fails to initialize.
        DefaultRenderersFactory renderersFactory = new AudioSinkRenderersFactory(context, true)
                .setExtensionRendererMode(1).setEnableDecoderFallback(true);
        Intrinsics.checkNotNullExpressionValue(renderersFactory, "setEnableDecoderFallback(...)");
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory)
                .setLoadControl(PlayerTuning.createLoadControl(1));
        // Requests go through DefaultDataSource, which handles local and content URIs itself and
        // passes network reads to PlayerDataSourceFactory.
        PlayerDataSourceFactory upstreamFactory = new PlayerDataSourceFactory(this);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this.context, upstreamFactory);
        ExoPlayer newPlayer = builder.setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
        newPlayer.addListener(playerListener);
        // Integer.MIN_VALUE is Media3's frame-rate-strategy-off value, so the player does not ask
        // the display to change its refresh rate to match the video.
        newPlayer.setVideoChangeFrameRateStrategy(Integer.MIN_VALUE);
        applyPreferredLanguages(newPlayer);
        PlayerTuning.applyQualityLimit(newPlayer, this.context, 1);
        // Movie content type with media usage. The true flag hands audio focus handling to the
        // player.
        newPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).setUsage(1).build(), true);
        // Wake mode 2 holds both a CPU and a Wi-Fi lock during playback, which requires the
        // wake-lock permission.
        newPlayer.setWakeMode(2);
        // Pauses playback when audio output becomes noisy, such as when headphones are unplugged.
        newPlayer.setHandleAudioBecomingNoisy(true);
        // The player is stored and published before the session is built, so a session failure
        // still leaves a usable player.
        this.player = newPlayer;
        exoPlayerState.setValue(newPlayer);
        Object session;
        try {
            // Session creation may throw. The failure is logged and mediaSession stays null
            // instead of aborting player creation.
            session = new MediaSession.Builder(this.context, newPlayer).build();
        } catch (Throwable e) {
            session = ResultKt.createFailure(e);
        }
        Throwable error = session instanceof Result.Failure ? ((Result.Failure) session).exception : null;
        if (error != null) {
            Log.w("AlgoPlay", "MediaSession unavailable: " + error.getMessage());
        }
        mediaSession = (MediaSession) (session instanceof Result.Failure ? null : session);
        return newPlayer;
    }

    public final StateFlow<List<SubtitleTrack>> getSubtitleTracks() {
        return textTracksFlow;
    }

    public final StateFlow<Float> getSelectedQuality() {
        return selectedQualityFlow;
    }

    public final StateFlow<String> getStatusMessage() {
        return statusMessageFlow;
    }

    /**
     * Stores the channel's header map before play builds the media item, so the headers are
     * already in place for this stream.
     */
    public final void playChannel(Channel channel, long startPositionMs) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        headers = channel.getHeaderMap();
        play(channel.getStreamUrl(), startPositionMs);
    }

    /**
     * Starts streamUrl at startPositionMs after resetting per-stream state. A blank URL is
     * reported as an error and leaves any existing player as it is.
     */
    public final void play(String streamUrl, long startPositionMs) {
        Intrinsics.checkNotNullParameter(streamUrl, "streamUrl");
        Log.i("AlgoPlay", "Playing stream");
        if (StringUtils.isBlank(streamUrl)) {
            reportError("No stream URL available");
            return;
        }
        // Pending retries are dropped and the counter is zeroed, so a new stream starts from the
        // shortest backoff delay.
        cancelReconnect();
        retryCount = 0;
        currentUrl = streamUrl;
        isHls = false;
        selectedQuality.setValue(null);
        statusMessage.setValue("");
        playbackInfo.setValue(new PlaybackPosition());
        isBuffering.setValue(Boolean.FALSE);
        seekPositionMs = -9223372036854775807L;
        // The resets above always run on the caller's thread, even when the player start itself is
        // posted to the main looper.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            try {
                Player exoPlayer = getOrCreatePlayer();
                // Each new stream starts at normal speed on the player.
                exoPlayer.setPlaybackSpeed(1.0F);
                exoPlayer.setMediaItem(buildMediaItem(this, streamUrl), startPositionMs);
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(true);
            } catch (Exception e) {
                Log.e("AlgoPlay", "Play failed: " + e.getMessage(), e);
                String message = e.getMessage();
                playerState.setValue(new ErrorState(message == null ? "Failed to start playback" : message));
            }
        } else {
            retryHandler.post(new PlayStartTask(this, streamUrl, startPositionMs));
        }
    }

    // Reloads the current stream, resuming at the last position unless it is live.
    public final void reconnect() {
        // Clearing the flag first lets scheduleReconnect queue another attempt if this one fails
        // too.
        reconnectScheduled = false;
        String url = currentUrl;
        if (url == null) {
            return;
        }
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            try {
                Player exoPlayer = getOrCreatePlayer();
                // Live streams restart at TIME_UNSET, which makes the player use its default live
                // position. Other streams resume at the current position, never below 0.
                long position = exoPlayer.isCurrentMediaItemLive() ? -9223372036854775807L
                        : RangesKt.coerceAtLeast(exoPlayer.getCurrentPosition(), 0L);
                exoPlayer.setMediaItem(buildMediaItem(this, url), position);
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(true);
            } catch (Exception e) {
                // This error path keeps currentUrl, unlike reportError, so a later reconnect can
                // still try the same stream.
                Log.e("AlgoPlay", "Reconnect failed: " + e.getMessage(), e);
                String message = e.getMessage();
                playerState.setValue(new ErrorState(message == null ? "Failed to reconnect" : message));
            }
        } else {
            retryHandler.post(new ReconnectTask(this, url, 2));
        }
    }

    /**
     * Full teardown. Off the main thread, a PlayerAction is posted to the main looper so
     * releaseInternal still runs there.
     */
    public final void release() {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            releaseInternal(this);
        } else {
            retryHandler.post(new PlayerAction(this, 2));
        }
    }

    /**
     * fast seeks to the nearest sync frame, which is quicker but can land away from targetMs;
     * false seeks exactly. Nothing happens when no player exists.
     */
    public final void seekTo(long targetMs, boolean fast) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.setSeekParameters(fast ? SeekParameters.CLOSEST_SYNC : SeekParameters.EXACT);
                exoPlayer.seekTo(targetMs);
                // playbackInfo is updated right away from the player's reported position, clamped
                // at 0, so observers see the jump without waiting for other updates.
                MutableStateFlow<PlaybackPosition> info = playbackInfo;
                info.setValue(PlaybackPosition.withPosition((PlaybackPosition) info.getValue(),
                        RangesKt.coerceAtLeast(exoPlayer.getCurrentPosition(), 0L)));
            }
        } else {
            retryHandler.post(new SeekRunnable(this, fast, targetMs));
        }
    }

    // A negative index turns subtitles off.
    public final void selectSubtitleTrack(int index) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Player exoPlayer = this.player;
            if (exoPlayer != null) {
                TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
                Intrinsics.checkNotNullExpressionValue(builder, "buildUpon(...)");
                StreamlaPreferences preferences = this.appPreferences;
                // Turning subtitles off also clears the saved subtitle language, so
                // applyPreferredLanguages will not pick one on a new player.
                if (index < 0) {
                    builder.setTrackTypeDisabled(3, true);
                    exoPlayer.setTrackSelectionParameters(builder.build());
                    preferences.setPreferredSubtitleLanguage(null);
                    Tracks currentTracks = exoPlayer.getCurrentTracks();
                    Intrinsics.checkNotNullExpressionValue(currentTracks, "getCurrentTracks(...)");
                    updateSubtitleTracks(this, currentTracks);
                } else {
                    // index refers to textTracks, the flat list built by updateSubtitleTracks. An
                    // out-of-range index finds nothing and the call does nothing.
                    SubtitleTrack track = (SubtitleTrack) CollectionsKt.getOrNull((List) textTracks.getValue(), index);
                    if (track != null) {
                        ImmutableList groups = exoPlayer.getCurrentTracks().getGroups();
                        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
                        // groupIndex counts every group in the player's current tracks, matching
                        // how updateSubtitleTracks numbered them. If the tracks changed since
                        // then, the lookup can miss and nothing is applied.
                        Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(groups, track.groupIndex);
                        if (group != null) {
                            builder.setTrackTypeDisabled(3, false);
                            // The override pins this exact track in its group, which takes
                            // priority over the language preference when the player selects a
                            // track.
                            builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), track.trackInGroup));
                            String language = track.language;
                            // The und code is neither set as a text language preference nor saved.
                            if (!Intrinsics.areEqual(language, "und")) {
                                builder.setPreferredTextLanguage(language);
                                preferences.setPreferredSubtitleLanguage(language);
                            }
                            exoPlayer.setTrackSelectionParameters(builder.build());
                            Tracks currentTracks = exoPlayer.getCurrentTracks();
                            Intrinsics.checkNotNullExpressionValue(currentTracks, "getCurrentTracks(...)");
                            updateSubtitleTracks(this, currentTracks);
                        }
                    }
                }
            }
        } else {
            retryHandler.post(new TrackSelectRunnable(this, index, 1));
        }
    }

    /**
     * Stops retries and clears currentUrl, so any later reconnect call returns without reloading.
     * It then publishes the message as an ErrorState and leaves the player itself as it is.
     */
    public final void reportError(String message) {
        cancelReconnect();
        currentUrl = null;
        playerState.setValue(new ErrorState(message));
    }
}
