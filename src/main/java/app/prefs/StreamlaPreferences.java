/*
 * Loads the app's settings from the "streamla_prefs" SharedPreferences file once, in the
 * constructor. Most values go into a MutableStateFlow that is exposed through a read-only
 * StateFlow view. Setters write the new value with apply() and then publish it, so collectors see
 * it at once. Lists, maps and the custom folder tree are stored as comma lists, "key=value" lines
 * or JSON. Missing or malformed text falls back to empty or default values. Per-category sort and
 * subcategory-order values have no flow of their own, so their setters bump counter flows that
 * tell observers to read them again.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;


import com.brivetor.streamla.domain.model.ThemeMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreamlaPreferences {
    /**
     * Every value in this class is read from and written to this one file. apply() updates the
     * in-memory copy at once and writes to disk in the background.
     */
    public final SharedPreferences prefs;
    public final StateFlow themeMode;
    /**
     * Each *State field pairs with the read-only view declared after it. In this class, the
     * setters change these holders only after they have persisted the value.
     */
    public final MutableStateFlow epgUpdateIntervalState;
    public final StateFlow epgUpdateInterval;
    public final MutableStateFlow playlistUpdateIntervalState;
    public final StateFlow playlistUpdateInterval;
    public final MutableStateFlow lastEpgRefreshState;
    public final StateFlow lastEpgRefresh;
    public final MutableStateFlow lastPlaylistRefreshState;
    public final StateFlow lastPlaylistRefresh;
    public final MutableStateFlow epgUrlState;
    public final StateFlow epgUrl;
    public final MutableStateFlow epgOffsetMinutesState;
    public final StateFlow epgOffsetMinutes;
    public final MutableStateFlow hiddenChannelsState;
    public final StateFlow<Set<String>> hiddenChannels;
    public final StateFlow<Set<String>> hiddenSeries;
    public final MutableStateFlow hiddenFoldersState;
    public final StateFlow<Set<String>> hiddenFolders;
    public final MutableStateFlow folderOrderState;
    public final StateFlow<List<String>> folderOrder;
    public final MutableStateFlow flixMovieCategoryOrderState;
    public final StateFlow<List<String>> flixMovieCategoryOrder;
    public final MutableStateFlow flixSeriesCategoryOrderState;
    public final StateFlow<List<String>> flixSeriesCategoryOrder;
    public final MutableStateFlow showHiddenLiveTvState;
    public final StateFlow<Boolean> showHiddenLiveTv;
    public final MutableStateFlow showHiddenMoviesState;
    public final StateFlow showHiddenMovies;
    public final MutableStateFlow showHiddenSeriesState;
    public final StateFlow showHiddenSeries;
    public final MutableStateFlow hiddenFlixCategoriesState;
    public final StateFlow<Set<String>> hiddenFlixCategories;
    public final MutableStateFlow liveTvFolderRenamesState;
    public final StateFlow<Map<String, String>> liveTvFolderRenames;
    public final MutableStateFlow hiddenLiveTvSubcategoriesState;
    public final StateFlow<Set<String>> hiddenLiveTvSubcategories;
    public final MutableStateFlow customFoldersState;
    public final StateFlow<List<CustomFolder>> customFolders;
    /**
     * Parsed once, on first use. setAudioDelay mutates this same map in place, so audioDelay sees
     * new values without a reload. No flow announces the change.
     */
    public final Lazy audioDelays;
    public final MutableStateFlow flixCategoryRenamesState;
    public final StateFlow flixCategoryRenames;
    public final MutableStateFlow subtitleSizeState;
    public final StateFlow subtitleSize;
    public final MutableStateFlow subtitleColorState;
    public final StateFlow subtitleColor;
    public final MutableStateFlow subtitleBgColorState;
    public final StateFlow subtitleBgColor;
    public final MutableStateFlow preferredAudioLanguageState;
    public final StateFlow preferredAudioLanguage;
    public final MutableStateFlow preferredSubtitleLanguageState;
    public final StateFlow preferredSubtitleLanguage;
    public final MutableStateFlow videoScaleModeState;
    public final StateFlow videoScaleMode;
    public final MutableStateFlow liveTvViewModeState;
    public final StateFlow<String> liveTvViewMode;
    public final MutableStateFlow flixMoviesViewModeState;
    public final StateFlow flixMoviesViewMode;
    public final MutableStateFlow flixSeriesViewModeState;
    public final StateFlow flixSeriesViewMode;
    public final MutableStateFlow hideAllChannelsState;
    public final StateFlow hideAllChannels;
    public final MutableStateFlow externalPlayerPackageState;
    public final StateFlow<String> externalPlayerPackage;
    public final MutableStateFlow externalPlayerLabelState;
    public final StateFlow externalPlayerLabel;
    public final MutableStateFlow recentlyAddedLimitState;
    public final StateFlow recentlyAddedLimit;
    public final MutableStateFlow startupCategoryState;
    public final StateFlow<String> startupCategory;
    public final MutableStateFlow liveTvExpandedFolderState;
    public final StateFlow<Set<String>> liveTvExpandedFolder;
    public final MutableStateFlow liveTvSelectedCategoryState;
    public final StateFlow<String> liveTvSelectedCategory;
    public final MutableStateFlow channelSortModeState;
    public final StateFlow<String> channelSortMode;
    public final MutableStateFlow channelSortAscendingState;
    public final StateFlow<Boolean> channelSortAscending;
    public final MutableStateFlow downloadWifiOnlyState;
    public final StateFlow<Boolean> downloadWifiOnly;
    public final MutableStateFlow downloadLocationState;
    public final StateFlow<String> downloadLocation;
    /**
     * A counter, not a stored setting. It starts at 0 on every launch and rises by one on each
     * setSubcategoryOrder call.
     */
    public final MutableStateFlow subcategoryOrderVersionState;
    public final StateFlow subcategoryOrderVersion;
    public final MutableStateFlow lastRouteState;
    public final StateFlow lastRoute;
    public final MutableStateFlow resumeLastChannelState;
    public final StateFlow<Boolean> resumeLastChannel;
    public final MutableStateFlow autoplayNextEnabledState;
    public final StateFlow autoplayNextEnabled;
    public final MutableStateFlow flixProfileChosenState;
    public final StateFlow<Boolean> flixProfileChosen;
    public final MutableStateFlow recordingsEnabledState;
    public final StateFlow recordingsEnabled;
    public final MutableStateFlow burnInProtectionEnabledState;
    public final StateFlow burnInProtectionEnabled;
    public final MutableStateFlow screensaverTimeoutMinutesState;
    public final StateFlow screensaverTimeoutMinutes;
    /**
     * Keyed by the stored JSON object's keys. Each value is built from that entry's "from" and
     * "to" strings.
     */
    public final MutableStateFlow<Map<String, FolderOverride>> channelFolderOverridesState;
    public final StateFlow<Map<String, FolderOverride>> channelFolderOverrides;
    /**
     * Starts at 0 on each launch and is never persisted.
     */
    public final MutableStateFlow<Long> folderVersionState;
    public final StateFlow<Long> folderVersion;
    /**
     * Rises by one on each per-category sort write. Readers call getChannelSortMode or
     * getChannelSortAscending again when it changes, because those values live under dynamic keys.
     */
    public final MutableStateFlow<Long> channelSortVersionState;
    public final StateFlow channelSortVersion;
    // Settings screen values with no setter in this class; each keeps its loaded value.
    public final StateFlow<String> folderMode;
    public final StateFlow<String> folderLayout;
    public final StateFlow<Set<String>> pinnedFolders;
    public final StateFlow<String> categorySortMode;
    public final StateFlow<String> playerEngine;
    public final StateFlow<Boolean> hardwareDecoding;
    public final StateFlow<Integer> bufferSize;
    public final StateFlow<Boolean> subtitlesEnabled;
    public final StateFlow<Integer> uiScale;
    public final StateFlow<String> clockFormat;
    public final StateFlow<Boolean> showChannelNumbers;
    public final StateFlow<Boolean> parentalControl;
    public final StateFlow<Boolean> lockAdultCategories;
    public final StateFlow<Integer> epgDaysToKeep;
    public final StateFlow<Boolean> epgAutoUpdate;
    public final StateFlow<Boolean> playlistAutoUpdate;
    public final StateFlow<Boolean> updateOnStart;
    public final StateFlow<Boolean> resumePlayback;
    public final StateFlow<Integer> seekStep;
    public final StateFlow<Boolean> autoCheckUpdates;

    /**
     * Reads each stored value once, applying defaults and clamps. The only writes here remove
     * subtitle entries that fail to load.
     */
    public StreamlaPreferences(Context context) {
        Object match;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("streamla_prefs", 0);
        this.prefs = sharedPreferences;
        String string = sharedPreferences.getString("theme_mode", null);
        // Linear search for the ThemeMode constant whose name() equals the stored text. A missing
        // key compares null with each name and finds nothing.
        Iterator it = ThemeMode.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object obj = it.next();
            if (Intrinsics.areEqual(((ThemeMode) obj).name(), string)) {
                match = obj;
                break;
            }
        }
        ThemeMode themeMode = (ThemeMode) match;
        // A stored name matching no constant, or no stored name at all, gives DARK. The holder is
        // local, so themeMode has no setter in this class.
        MutableStateFlow themeModeState = StateFlowKt.MutableStateFlow(themeMode == null ? ThemeMode.DARK : themeMode);
        this.themeMode = FlowKt.asStateFlow(themeModeState);
        // The EPG interval defaults to 360 and the playlist interval to 0. setEpgUpdateInterval
        // stores its minutes argument under the EPG key.
        this.epgUpdateIntervalState = StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("epg_update_interval", 360)));
        this.epgUpdateInterval = FlowKt.asStateFlow(this.epgUpdateIntervalState);
        this.playlistUpdateIntervalState = StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("playlist_update_interval", 0)));
        this.playlistUpdateInterval = FlowKt.asStateFlow(this.playlistUpdateIntervalState);
        // Both refresh timestamps default to 0 when never stored. setLastEpgRefresh writes the EPG
        // one; the playlist one has no setter here.
        this.lastEpgRefreshState = StateFlowKt.MutableStateFlow(Long.valueOf(sharedPreferences.getLong("last_epg_refresh", 0L)));
        this.lastEpgRefresh = FlowKt.asStateFlow(this.lastEpgRefreshState);
        this.lastPlaylistRefreshState = StateFlowKt.MutableStateFlow(Long.valueOf(sharedPreferences.getLong("last_playlist_refresh", 0L)));
        this.lastPlaylistRefresh = FlowKt.asStateFlow(this.lastPlaylistRefreshState);
        // The EPG URL is null when none is stored.
        this.epgUrlState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("epg_url", null));
        this.epgUrl = FlowKt.asStateFlow(this.epgUrlState);
        // The stored value is clamped on load without being rewritten. For example, 900 loads as
        // 720 and -1000 loads as -720.
        this.epgOffsetMinutesState = StateFlowKt.MutableStateFlow(Integer.valueOf(RangesKt.coerceIn(sharedPreferences.getInt("epg_offset_minutes", 0), -720, 720)));
        this.epgOffsetMinutes = FlowKt.asStateFlow(this.epgOffsetMinutesState);
        // One shared empty set is the default and the null fallback for every string-set read
        // below.
        Set set = SetsKt.emptySet();
        Set<String> stringSet = sharedPreferences.getStringSet("hidden_channels", set);
        this.hiddenChannelsState = StateFlowKt.MutableStateFlow(stringSet == null ? set : stringSet);
        this.hiddenChannels = FlowKt.asStateFlow(this.hiddenChannelsState);
        // Hidden series ids have no setter in this class and keep their loaded value.
        Set<String> hiddenSeriesSet = sharedPreferences.getStringSet("hidden_series", set);
        this.hiddenSeries = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(hiddenSeriesSet == null ? set : hiddenSeriesSet));
        Set<String> stringSet2 = sharedPreferences.getStringSet("hidden_folders", set);
        this.hiddenFoldersState = StateFlowKt.MutableStateFlow(stringSet2 == null ? set : stringSet2);
        this.hiddenFolders = FlowKt.asStateFlow(this.hiddenFoldersState);
        // A comma-joined list. Blank pieces are dropped, so "a,,b, " reads back as [a, b], and a
        // missing key gives the shared empty list. Names written by setFolderOrder must be
        // comma-free to read back as one entry.
        String string2 = sharedPreferences.getString("folder_order", null);
        // A shared empty list, reused as the fallback for the orders, the custom folders and
        // missing child arrays.
        List list = CollectionsKt.emptyList();
        List folderOrderList;
        if (string2 != null) {
            ArrayList nonBlank = new ArrayList();
            folderOrderList = nonBlank;
            for (Object part : StringsKt.split(string2, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
        } else {
            folderOrderList = list;
        }
        this.folderOrderState = StateFlowKt.MutableStateFlow(folderOrderList);
        this.folderOrder = FlowKt.asStateFlow(this.folderOrderState);
        // Same comma parsing as folder_order, for the order written by setFlixMovieCategoryOrder.
        String string3 = sharedPreferences.getString("flix_movie_category_order", null);
        List movieOrderList;
        if (string3 != null) {
            ArrayList nonBlank = new ArrayList();
            movieOrderList = nonBlank;
            for (Object part : StringsKt.split(string3, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
        } else {
            movieOrderList = list;
        }
        this.flixMovieCategoryOrderState = StateFlowKt.MutableStateFlow(movieOrderList);
        this.flixMovieCategoryOrder = FlowKt.asStateFlow(this.flixMovieCategoryOrderState);
        // Same comma parsing, for the order written by setFlixSeriesCategoryOrder.
        String string4 = sharedPreferences.getString("flix_series_category_order", null);
        List seriesOrderList;
        if (string4 != null) {
            ArrayList nonBlank = new ArrayList();
            seriesOrderList = nonBlank;
            for (Object part : StringsKt.split(string4, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
        } else {
            seriesOrderList = list;
        }
        this.flixSeriesCategoryOrderState = StateFlowKt.MutableStateFlow(seriesOrderList);
        this.flixSeriesCategoryOrder = FlowKt.asStateFlow(this.flixSeriesCategoryOrderState);
        // All three show-hidden flags default to true when never stored.
        this.showHiddenLiveTvState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("show_hidden_live_tv", true)));
        this.showHiddenLiveTv = FlowKt.asStateFlow(this.showHiddenLiveTvState);
        this.showHiddenMoviesState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("show_hidden_movies", true)));
        this.showHiddenMovies = FlowKt.asStateFlow(this.showHiddenMoviesState);
        this.showHiddenSeriesState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("show_hidden_series", true)));
        this.showHiddenSeries = FlowKt.asStateFlow(this.showHiddenSeriesState);
        Set<String> stringSet3 = sharedPreferences.getStringSet("hidden_flix_categories", set);
        this.hiddenFlixCategoriesState = StateFlowKt.MutableStateFlow(stringSet3 == null ? set : stringSet3);
        this.hiddenFlixCategories = FlowKt.asStateFlow(this.hiddenFlixCategoriesState);
        String string5 = sharedPreferences.getString("live_tv_folder_renames", null);
        // An empty map shared by both rename maps and the folder overrides as their fallback.
        Map emptyMapHolder = MapsKt.emptyMap();
        Map liveTvRenames;
        if (string5 == null) {
            liveTvRenames = emptyMapHolder;
        } else {
            // Each line is stored as "raw=rename".
            ArrayList pairs = new ArrayList();
            // Lines are split on "\n" with no limit. Each line is then split at its first "="
            // only.
            for (Object line : StringsKt.split(string5, new String[]{"\n"}, false, 0)) {
                // With limit 2 the rename may contain "=" but the raw name can't. "News=My=News"
                // gives ("News", "My=News").
                List parts = StringsKt.split((String) line, new String[]{"="}, false, 2);
                Pair pair;
                // Lines with no "=" or with a blank raw name produce no pair and are skipped.
                if (parts.size() == 2 && !StringsKt.isBlank((CharSequence) parts.get(0))) {
                    pair = new Pair(parts.get(0), parts.get(1));
                } else {
                    pair = null;
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // toMap keeps the last pair when a raw name repeats.
            liveTvRenames = MapsKt.toMap(pairs);
        }
        this.liveTvFolderRenamesState = StateFlowKt.MutableStateFlow(liveTvRenames);
        this.liveTvFolderRenames = FlowKt.asStateFlow(this.liveTvFolderRenamesState);
        Set<String> stringSet4 = sharedPreferences.getStringSet("hidden_live_tv_subcategories", set);
        this.hiddenLiveTvSubcategoriesState = StateFlowKt.MutableStateFlow(stringSet4 == null ? set : stringSet4);
        this.hiddenLiveTvSubcategories = FlowKt.asStateFlow(this.hiddenLiveTvSubcategoriesState);
        // A JSON array of objects with "key", "name", a "subcategories" string array and an
        // optional "folders" string array.
        String customFoldersJson = sharedPreferences.getString("custom_folders", null);
        List parsedFolders = list;
        if (customFoldersJson != null) {
            // Any parse error drops the whole list to empty, not just the bad entry. A missing
            // "key" or a non-string subcategory are examples.
            try {
                JSONArray jSONArray = new JSONArray(customFoldersJson);
                IntRange indices = RangesKt.until(0, jSONArray.length());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                IntIterator it2 = indices.iterator();
                while (it2.hasNext()) {
                    JSONObject jSONObject = jSONArray.getJSONObject(it2.nextInt());
                    // getJSONArray makes "subcategories" required. optJSONArray below lets entries
                    // without "folders" load with no children.
                    JSONArray subcategoriesJson = jSONObject.getJSONArray("subcategories");
                    String key = jSONObject.getString("key");
                    String name = jSONObject.getString("name");
                    IntRange subIndices = RangesKt.until(0, subcategoriesJson.length());
                    ArrayList subcategories = new ArrayList(CollectionsKt.collectionSizeOrDefault(subIndices, 10));
                    IntIterator it3 = subIndices.iterator();
                    while (it3.hasNext()) {
                        subcategories.add(subcategoriesJson.getString(it3.nextInt()));
                    }
                    JSONArray optJSONArray = jSONObject.optJSONArray("folders");
                    List folders;
                    if (optJSONArray != null) {
                        IntRange folderIndices = RangesKt.until(0, optJSONArray.length());
                        ArrayList folderKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(folderIndices, 10));
                        folders = folderKeys;
                        IntIterator it4 = folderIndices.iterator();
                        while (it4.hasNext()) {
                            folderKeys.add(optJSONArray.getString(it4.nextInt()));
                        }
                    } else {
                        folders = list;
                    }
                    arrayList.add(new CustomFolder(key, name, subcategories, folders));
                }
                parsedFolders = arrayList;
            } catch (Exception e) {
                // Folders parsed before the failure are discarded too.
                parsedFolders = list;
            }
        }
        this.customFoldersState = StateFlowKt.MutableStateFlow(parsedFolders);
        this.customFolders = FlowKt.asStateFlow(this.customFoldersState);
        // "channelId=delayMs" lines, read on first use; a missing preference gives an empty map.
        this.audioDelays = LazyKt.lazy(() -> {
            // A HashMap, so the lines setAudioDelay writes back come in no fixed order.
            Map delays = new java.util.HashMap();
            MapsKt.putAll(delays, kotlin.sequences.SequencesKt.map(StringsKt.lineSequence(sharedPreferences.getString("audio_delays", "")), Version.INSTANCE));
            return delays;
        });
        // Parsed exactly like live_tv_folder_renames: split on newlines, then on the first "=".
        String string8 = sharedPreferences.getString("flix_category_renames", null);
        Map flixRenames;
        if (string8 == null) {
            flixRenames = emptyMapHolder;
        } else {
            ArrayList pairs = new ArrayList();
            for (Object line : StringsKt.split(string8, new String[]{"\n"}, false, 0)) {
                List parts = StringsKt.split((String) line, new String[]{"="}, false, 2);
                Pair pair;
                if (parts.size() == 2 && !StringsKt.isBlank((CharSequence) parts.get(0))) {
                    pair = new Pair(parts.get(0), parts.get(1));
                } else {
                    pair = null;
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            flixRenames = MapsKt.toMap(pairs);
        }
        this.flixCategoryRenamesState = StateFlowKt.MutableStateFlow(flixRenames);
        this.flixCategoryRenames = FlowKt.asStateFlow(this.flixCategoryRenamesState);
        // The subtitle size defaults to 18 and is clamped to 8..48. For example, a stored 60 loads
        // as 48 and a stored 4 loads as 8.
        int i = 18;
        try {
            // getInt throws ClassCastException when the key holds another type. The catch removes
            // the entry so later launches read the default, and this launch keeps 18.
            i = RangesKt.coerceIn(sharedPreferences.getInt("subtitle_size", 18), 8, 48);
        } catch (Exception e2) {
            Log.w("AlgoPlay", "Migrating subtitle pref: " + e2.getMessage());
            sharedPreferences.edit().remove("subtitle_size").apply();
        }
        this.subtitleSizeState = StateFlowKt.MutableStateFlow(Integer.valueOf(i));
        this.subtitleSize = FlowKt.asStateFlow(this.subtitleSizeState);
        // The default is used both when the key is missing and when reading it fails. A failed
        // read removes the key, as for subtitle_size.
        long j = 4294967295L;
        try {
            j = sharedPreferences.getLong("subtitle_color", 4294967295L);
        } catch (Exception e3) {
            Log.w("StreamLA", "Migrating subtitle pref: " + e3.getMessage());
            sharedPreferences.edit().remove("subtitle_color").apply();
        }
        this.subtitleColorState = StateFlowKt.MutableStateFlow(Long.valueOf(j));
        this.subtitleColor = FlowKt.asStateFlow(this.subtitleColorState);
        // Same read-or-remove pattern for the background colour, with its own default.
        long j2 = 2147483648L;
        try {
            j2 = sharedPreferences.getLong("subtitle_bg_color", 2147483648L);
        } catch (Exception e4) {
            Log.w("StreamLA", "Migrating subtitle pref: " + e4.getMessage());
            sharedPreferences.edit().remove("subtitle_bg_color").apply();
        }
        this.subtitleBgColorState = StateFlowKt.MutableStateFlow(Long.valueOf(j2));
        this.subtitleBgColor = FlowKt.asStateFlow(this.subtitleBgColorState);
        // Both preferred languages are null when never set.
        this.preferredAudioLanguageState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("preferred_audio_language", null));
        this.preferredAudioLanguage = FlowKt.asStateFlow(this.preferredAudioLanguageState);
        this.preferredSubtitleLanguageState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("preferred_subtitle_language", null));
        this.preferredSubtitleLanguage = FlowKt.asStateFlow(this.preferredSubtitleLanguageState);
        // View and scale modes are free strings with defaults. Nothing here checks them against a
        // fixed set of values.
        String string9 = sharedPreferences.getString("video_scale_mode", "FIT");
        this.videoScaleModeState = StateFlowKt.MutableStateFlow(string9 == null ? "FIT" : string9);
        this.videoScaleMode = FlowKt.asStateFlow(this.videoScaleModeState);
        String string10 = sharedPreferences.getString("live_tv_view_mode", "EPG");
        this.liveTvViewModeState = StateFlowKt.MutableStateFlow(string10 == null ? "EPG" : string10);
        this.liveTvViewMode = FlowKt.asStateFlow(this.liveTvViewModeState);
        String string11 = sharedPreferences.getString("flix_movies_view_mode", "GRID");
        this.flixMoviesViewModeState = StateFlowKt.MutableStateFlow(string11 == null ? "GRID" : string11);
        this.flixMoviesViewMode = FlowKt.asStateFlow(this.flixMoviesViewModeState);
        String string12 = sharedPreferences.getString("flix_series_view_mode", "TILES");
        this.flixSeriesViewModeState = StateFlowKt.MutableStateFlow(string12 == null ? "TILES" : string12);
        this.flixSeriesViewMode = FlowKt.asStateFlow(this.flixSeriesViewModeState);
        this.hideAllChannelsState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("hide_all_channels", false)));
        this.hideAllChannels = FlowKt.asStateFlow(this.hideAllChannelsState);
        // The package is null when none is chosen. The label has its own string default.
        this.externalPlayerPackageState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("external_player_package", null));
        this.externalPlayerPackage = FlowKt.asStateFlow(this.externalPlayerPackageState);
        String string13 = sharedPreferences.getString("external_player_label", "System Chooser");
        this.externalPlayerLabelState = StateFlowKt.MutableStateFlow(string13 == null ? "System Chooser" : string13);
        this.externalPlayerLabel = FlowKt.asStateFlow(this.externalPlayerLabelState);
        // The recently-added limit defaults to 30 and is not clamped.
        this.recentlyAddedLimitState = StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("recently_added_limit", 30)));
        this.recentlyAddedLimit = FlowKt.asStateFlow(this.recentlyAddedLimitState);
        this.startupCategoryState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("startup_category", null));
        this.startupCategory = FlowKt.asStateFlow(this.startupCategoryState);
        // Same comma parsing as the orders, then turned into a set so repeats collapse. "a,b,a"
        // gives {a, b}.
        String string14 = sharedPreferences.getString("live_tv_expanded_folder", null);
        Set expandedFolders;
        if (string14 != null) {
            ArrayList nonBlank = new ArrayList();
            for (Object part : StringsKt.split(string14, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
            expandedFolders = CollectionsKt.toSet(nonBlank);
        } else {
            expandedFolders = set;
        }
        this.liveTvExpandedFolderState = StateFlowKt.MutableStateFlow(expandedFolders);
        this.liveTvExpandedFolder = FlowKt.asStateFlow(this.liveTvExpandedFolderState);
        this.liveTvSelectedCategoryState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("live_tv_selected_category", null));
        this.liveTvSelectedCategory = FlowKt.asStateFlow(this.liveTvSelectedCategoryState);
        String string15 = sharedPreferences.getString("channel_sort_mode", "NAME");
        this.channelSortModeState = StateFlowKt.MutableStateFlow(string15 == null ? "NAME" : string15);
        this.channelSortMode = FlowKt.asStateFlow(this.channelSortModeState);
        this.channelSortAscendingState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("channel_sort_ascending", true)));
        this.channelSortAscending = FlowKt.asStateFlow(this.channelSortAscendingState);
        this.downloadWifiOnlyState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("download_wifi_only", true)));
        this.downloadWifiOnly = FlowKt.asStateFlow(this.downloadWifiOnlyState);
        this.downloadLocationState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("download_location", null));
        this.downloadLocation = FlowKt.asStateFlow(this.downloadLocationState);
        // The counter starts at 0 each launch and is not stored.
        this.subcategoryOrderVersionState = StateFlowKt.MutableStateFlow(0L);
        this.subcategoryOrderVersion = FlowKt.asStateFlow(this.subcategoryOrderVersionState);
        this.lastRouteState = StateFlowKt.MutableStateFlow(sharedPreferences.getString("last_route", null));
        this.lastRoute = FlowKt.asStateFlow(this.lastRouteState);
        this.resumeLastChannelState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("resume_last_channel", false)));
        this.resumeLastChannel = FlowKt.asStateFlow(this.resumeLastChannelState);
        this.autoplayNextEnabledState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("autoplay_next_enabled", false)));
        this.autoplayNextEnabled = FlowKt.asStateFlow(this.autoplayNextEnabledState);
        this.flixProfileChosenState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("flix_profile_chosen", false)));
        this.flixProfileChosen = FlowKt.asStateFlow(this.flixProfileChosenState);
        this.recordingsEnabledState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("recordings_enabled", false)));
        this.recordingsEnabled = FlowKt.asStateFlow(recordingsEnabledState);
        // Burn-in protection defaults to on. The screensaver timeout defaults to 10.
        this.burnInProtectionEnabledState = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("burn_in_protection_enabled", true)));
        this.burnInProtectionEnabled = FlowKt.asStateFlow(this.burnInProtectionEnabledState);
        this.screensaverTimeoutMinutesState = StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("screensaver_timeout_minutes", 10)));
        this.screensaverTimeoutMinutes = FlowKt.asStateFlow(this.screensaverTimeoutMinutesState);
        // A JSON object whose values are objects with a "to" string and an optional "from" string.
        String overridesJson = sharedPreferences.getString("channel_folder_overrides", null);
        Map map;
        if (overridesJson != null) {
            try {
                JSONObject jSONObject2 = new JSONObject(overridesJson);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator<String> keys = jSONObject2.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // Non-object values are skipped one at a time instead of failing the whole
                    // map.
                    JSONObject optJSONObject = jSONObject2.optJSONObject(next);
                    if (optJSONObject == null) {
                        continue;
                    }
                    // An entry with a missing or blank "to" is dropped. A missing "from" becomes
                    // "".
                    String optString = optJSONObject.optString("to", "");
                    if (!StringsKt.isBlank(optString)) {
                        String optString2 = optJSONObject.optString("from", "");
                        linkedHashMap.put(next, new FolderOverride(optString2, optString));
                    }
                }
                map = linkedHashMap;
            } catch (Exception e5) {
                // JSON that doesn't parse as a whole gives the empty map.
                map = emptyMapHolder;
            }
        } else {
            map = emptyMapHolder;
        }
        this.channelFolderOverridesState = StateFlowKt.MutableStateFlow(map);
        this.channelFolderOverrides = FlowKt.asStateFlow(this.channelFolderOverridesState);
        // Both counters start at 0 on each launch.
        this.folderVersionState = StateFlowKt.MutableStateFlow(0L);
        this.folderVersion = FlowKt.asStateFlow(this.folderVersionState);
        this.channelSortVersionState = StateFlowKt.MutableStateFlow(0L);
        this.channelSortVersion = FlowKt.asStateFlow(this.channelSortVersionState);
        this.folderMode = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(sharedPreferences.getString("folder_mode", "FOLDERS")));
        this.folderLayout = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(sharedPreferences.getString("folder_layout", "LIST")));
        Set<String> pinnedFoldersSet = sharedPreferences.getStringSet("pinned_folders", set);
        this.pinnedFolders = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(pinnedFoldersSet == null ? set : pinnedFoldersSet));
        this.categorySortMode = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(sharedPreferences.getString("category_sort_mode", "CUSTOM")));
        this.playerEngine = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(sharedPreferences.getString("player_engine", "EXOPLAYER")));
        this.hardwareDecoding = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("hardware_decoding", true))));
        this.bufferSize = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("buffer_size", 20))));
        this.subtitlesEnabled = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("subtitles_enabled", false))));
        // The UI scale is stored in percent.
        this.uiScale = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("ui_scale", 100))));
        this.clockFormat = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(sharedPreferences.getString("clock_format", "24H")));
        this.showChannelNumbers = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("show_channel_numbers", true))));
        this.parentalControl = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("parental_control", false))));
        this.lockAdultCategories = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("lock_adult_categories", false))));
        this.epgDaysToKeep = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("epg_days_to_keep", 1))));
        this.epgAutoUpdate = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("epg_auto_update", true))));
        this.playlistAutoUpdate = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("playlist_auto_update", false))));
        this.updateOnStart = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("update_on_start", false))));
        this.resumePlayback = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("resume_playback", true))));
        this.seekStep = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Integer.valueOf(sharedPreferences.getInt("seek_step", 10))));
        this.autoCheckUpdates = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("auto_check_updates", true))));
    }

    /**
     * SetsKt.plus builds a new set, so the flow gets a new value instead of a mutated one. Adding
     * a name already present gives an equal set: it is still written, but StateFlow does not
     * re-emit an equal value.
     */
    public final void addHiddenFlixCategory(String category) {
        MutableStateFlow mutableStateFlow = this.hiddenFlixCategoriesState;
        Set updated = SetsKt.plus((Set) mutableStateFlow.getValue(), category);
        this.prefs.edit().putStringSet("hidden_flix_categories", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Same add, persist and publish sequence, for hidden folders.
     */
    public final void addHiddenFolder(String folderName) {
        MutableStateFlow mutableStateFlow = this.hiddenFoldersState;
        Set updated = SetsKt.plus((Set) mutableStateFlow.getValue(), folderName);
        this.prefs.edit().putStringSet("hidden_folders", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Same sequence, for hidden live TV subcategories.
     */
    public final void addHiddenLiveTvSubcategory(String name) {
        MutableStateFlow mutableStateFlow = this.hiddenLiveTvSubcategoriesState;
        Set updated = SetsKt.plus((Set) mutableStateFlow.getValue(), name);
        this.prefs.edit().putStringSet("hidden_live_tv_subcategories", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * The key is "__custom_" plus the current time in milliseconds. The folder starts with no
     * subcategories and no children and is appended at the end. The caller gets the key back to
     * refer to it.
     */
    public final String addCustomFolder(String name) {
        String key = "__custom_" + System.currentTimeMillis();
        // The current list is copied, so the published list is not changed in place before
        // saveCustomFolders publishes the new one.
        List arrayList = CollectionsKt.toMutableList((Collection) this.customFoldersState.getValue());
        List empty = CollectionsKt.emptyList();
        arrayList.add(new CustomFolder(key, name, empty, empty));
        saveCustomFolders(arrayList);
        return key;
    }

    // Adds the subcategory to the given folder and removes it from every other folder.
    public final void assignSubcategory(String folderKey, String subcatName) {
        // If folderKey matches no folder, the loop still removes the subcategory from every folder
        // and leaves it unassigned. Example: with A{x} and B{y}, assigning x to B gives A{} and
        // B{y, x}.
        Iterable iterable = (Iterable) this.customFoldersState.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CustomFolder customFolder : (Iterable<CustomFolder>) iterable) {
            boolean isTarget = Intrinsics.areEqual(customFolder.key, folderKey);
            List subcategories = customFolder.subcategories;
            if (isTarget) {
                if (!subcategories.contains(subcatName)) {
                    // A target that already holds the name is left as is, so no duplicate is
                    // added. Mask 11 replaces only the subcategories.
                    customFolder = CustomFolder.copy$default(customFolder, null, CollectionsKt.plus(subcategories, subcatName), null, 11);
                }
            } else {
                customFolder = CustomFolder.copy$default(customFolder, null, CollectionsKt.minus(subcategories, subcatName), null, 11);
            }
            arrayList.add(customFolder);
        }
        saveCustomFolders(arrayList);
    }

    /**
     * Makes two passes over the same current list. The first builds the list without the folder;
     * the second finds the deleted folder to learn its children. If no folder has the key, the
     * list is saved unchanged.
     */
    public final void deleteCustomFolder(String key) {
        MutableStateFlow mutableStateFlow = this.customFoldersState;
        Iterable iterable = (Iterable) mutableStateFlow.getValue();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (!Intrinsics.areEqual(((CustomFolder) obj).key, key)) {
                arrayList.add(obj);
            }
        }
        Iterator iterator = ((Iterable) mutableStateFlow.getValue()).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((CustomFolder) found).key, key));
        CustomFolder deleted = (CustomFolder) found;
        List list;
        // A deleted folder with no children, or a key that matched nothing, skips the detach step.
        if (deleted == null || (list = deleted.folders) == null) {
            list = CollectionsKt.emptyList();
        }
        // Child folders of the deleted folder are detached from all remaining folders.
        if (!list.isEmpty()) {
            ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (CustomFolder customFolder : (ArrayList<CustomFolder>) arrayList) {
                if (!Intrinsics.areEqual(customFolder.key, key)) {
                    // Example: deleting D, whose children are [E], when F lists [E, G]. F becomes
                    // [G], and E stays in the list as its own folder.
                    Iterable removedKeys = CollectionsKt.toSet(list);
                    Iterable list3 = customFolder.folders;
                    Collection removed = CollectionsKt.convertToListIfNotCollection(removedKeys);
                    List remaining;
                    if (removed.isEmpty()) {
                        remaining = CollectionsKt.toList(list3);
                    } else {
                        ArrayList kept = new ArrayList();
                        for (Object next : list3) {
                            if (!removed.contains(next)) {
                                kept.add(next);
                            }
                        }
                        remaining = kept;
                    }
                    // Mask 7 replaces only the folders list.
                    customFolder = CustomFolder.copy$default(customFolder, null, null, remaining, 7);
                }
                updated.add(customFolder);
            }
            arrayList = updated;
        }
        saveCustomFolders(arrayList);
    }

    /** The stored audio delay of the channel in milliseconds, 0 when none is stored. */
    public final int audioDelay(String channelId) {
        // A channel with no entry gives 0 instead of null.
        Integer delay = (Integer) ((Map) this.audioDelays.getValue()).get(channelId);
        return delay != null ? delay.intValue() : 0;
    }

    /**
     * Returns null when nothing is stored for the category, so callers can tell "never set" apart
     * from a stored true or false. The true default passed to getBoolean is never used, because
     * the key exists on that branch.
     */
    public final Boolean getChannelSortAscending(String category) {
        String key = "channel_sort_ascending_".concat(category);
        SharedPreferences prefs = this.prefs;
        return prefs.contains(key) ? Boolean.valueOf(prefs.getBoolean("channel_sort_ascending_".concat(category), true)) : null;
    }

    /** The sort mode saved for the category (the first commit's home reads it under this name). */
    public final String resolveName(String category) {
        return getChannelSortMode(category);
    }

    public final String getChannelSortMode(String category) {
        // Null when the category has no stored mode.
        return this.prefs.getString("channel_sort_mode_".concat(category), null);
    }

    /**
     * Same comma parsing as folder_order, under a per-folder key. A folder never ordered gives an
     * empty list.
     */
    public final List getSubcategoryOrder(String folderKey) {
        String string = this.prefs.getString("subcategory_order_".concat(folderKey), null);
        List order;
        if (string != null) {
            ArrayList nonBlank = new ArrayList();
            order = nonBlank;
            for (Object part : StringsKt.split(string, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
        } else {
            order = CollectionsKt.emptyList();
        }
        return order;
    }

    /**
     * Hiding an already hidden channel writes an equal set, and the flow does not re-emit.
     */
    public final void hideChannel(String channelId) {
        MutableStateFlow mutableStateFlow = this.hiddenChannelsState;
        Set updated = SetsKt.plus((Set) mutableStateFlow.getValue(), channelId);
        this.prefs.edit().putStringSet("hidden_channels", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Removing an id that isn't present gives an equal set.
     */
    public final void unhideChannel(String channelId) {
        MutableStateFlow mutableStateFlow = this.hiddenChannelsState;
        Set updated = SetsKt.minus((Set) mutableStateFlow.getValue(), channelId);
        this.prefs.edit().putStringSet("hidden_channels", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Every folder that lists the child has it moved within its own list. With n null, the child
     * moves by direction places, clamped. From [a,b,c], moving b by +1 gives [a,c,b] (insert at
     * min(2, 2)); moving it by -5 clamps to 0 and gives [b,a,c]. The list is saved even when no
     * folder lists the child.
     */
    public final void moveFolderChild(String childFolderKey, int direction, Integer n) {
        Iterable iterable = (Iterable) this.customFoldersState.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            CustomFolder customFolder = (CustomFolder) it.next();
            List list = customFolder.folders;
            int indexOf = list.indexOf(childFolderKey);
            if (indexOf >= 0) {
                List children = CollectionsKt.toMutableList(list);
                children.remove(indexOf);
                // Only the sign of n is used. For example, 0 and 3 both append.
                if (n != null) {
                    // A negative target inserts at the front, any other target appends.
                    Integer insertAt = 0;
                    if (n.intValue() >= 0) {
                        insertAt = null;
                    }
                    children.add(insertAt != null ? insertAt.intValue() : children.size(), childFolderKey);
                } else {
                    // The clamp bound is the size after removal, so index size is allowed and
                    // means the end.
                    children.add(RangesKt.coerceIn(indexOf + direction, 0, children.size()), childFolderKey);
                }
                // Only the folders list is replaced. Folders that don't list the child are added
                // unchanged.
                customFolder = CustomFolder.copy$default(customFolder, null, null, children, 7);
            }
            arrayList.add(customFolder);
        }
        saveCustomFolders(arrayList);
    }

    // Makes the child folder a child of the parent folder and detaches it from every other folder.
    public final void moveFolderInto(String childFolderKey, String parentFolderKey) {
        // Moving a folder into itself does nothing.
        if (Intrinsics.areEqual(childFolderKey, parentFolderKey)) {
            return;
        }
        String[] start = {childFolderKey};
        LinkedHashSet subtree = new LinkedHashSet(MapsKt.mapCapacity(1));
        subtree.add(start[0]);
        MutableStateFlow mutableStateFlow;
        boolean changed;
        // Collect the moved folder and all of its descendants.
        do {
            mutableStateFlow = this.customFoldersState;
            // Repeats full passes until one adds no new key. This gives every descendant whatever
            // order the folders are in. It ends because each repeated pass adds at least one key
            // from a finite set.
            changed = false;
            for (CustomFolder customFolder : (Iterable<CustomFolder>) mutableStateFlow.getValue()) {
                if (subtree.contains(customFolder.key)) {
                    Iterator iterator = customFolder.folders.iterator();
                    while (iterator.hasNext()) {
                        if (subtree.add((String) iterator.next())) {
                            changed = true;
                        }
                    }
                }
            }
        } while (changed);
        // A folder can't be moved into its own subtree.
        if (subtree.contains(parentFolderKey)) {
            // Example: A lists B and B lists C. Moving A into C collects {A, B, C}, which contains
            // C, so nothing changes.
            return;
        }
        // Uses the list read during the last pass.
        Iterable iterable = (Iterable) mutableStateFlow.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CustomFolder customFolder : (Iterable<CustomFolder>) iterable) {
            boolean isParent = Intrinsics.areEqual(customFolder.key, parentFolderKey);
            List folders = customFolder.folders;
            if (isParent) {
                // The parent gains the child at the end of its list unless it is already there.
                // Every other folder drops the key, so the child ends with at most one parent.
                if (!folders.contains(childFolderKey)) {
                    customFolder = CustomFolder.copy$default(customFolder, null, null, CollectionsKt.plus(folders, childFolderKey), 7);
                }
            } else {
                customFolder = CustomFolder.copy$default(customFolder, null, null, CollectionsKt.minus(folders, childFolderKey), 7);
            }
            arrayList.add(customFolder);
        }
        saveCustomFolders(arrayList);
    }

    /**
     * Afterward no folder lists the key as a child. The folder's own entry stays in the list.
     */
    public final void removeFolderChild(String childFolderKey) {
        Iterable iterable = (Iterable) this.customFoldersState.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            CustomFolder customFolder = (CustomFolder) it.next();
            if (customFolder.folders.contains(childFolderKey)) {
                customFolder = CustomFolder.copy$default(customFolder, null, null, CollectionsKt.minus(customFolder.folders, childFolderKey), 7);
            }
            arrayList.add(customFolder);
        }
        saveCustomFolders(arrayList);
    }

    /**
     * Same minus, persist and publish sequence as unhideChannel, for hidden Flix categories.
     */
    public final void removeHiddenFlixCategory(String category) {
        MutableStateFlow mutableStateFlow = this.hiddenFlixCategoriesState;
        Set updated = SetsKt.minus((Set) mutableStateFlow.getValue(), category);
        this.prefs.edit().putStringSet("hidden_flix_categories", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Same sequence, for hidden folders.
     */
    public final void removeHiddenFolder(String folderName) {
        MutableStateFlow mutableStateFlow = this.hiddenFoldersState;
        Set updated = SetsKt.minus((Set) mutableStateFlow.getValue(), folderName);
        this.prefs.edit().putStringSet("hidden_folders", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Same sequence, for hidden live TV subcategories.
     */
    public final void removeHiddenLiveTvSubcategory(String name) {
        MutableStateFlow mutableStateFlow = this.hiddenLiveTvSubcategoriesState;
        Set updated = SetsKt.minus((Set) mutableStateFlow.getValue(), name);
        this.prefs.edit().putStringSet("hidden_live_tv_subcategories", updated).apply();
        mutableStateFlow.setValue(updated);
    }

    /**
     * Only the folder with folderKey changes. A name it doesn't hold leaves an equal list.
     */
    public final void removeSubcategory(String folderKey, String subcategoryName) {
        Iterable iterable = (Iterable) this.customFoldersState.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CustomFolder customFolder : (Iterable<CustomFolder>) iterable) {
            if (Intrinsics.areEqual(customFolder.key, folderKey)) {
                customFolder = CustomFolder.copy$default(customFolder, null, CollectionsKt.minus(customFolder.subcategories, subcategoryName), null, 11);
            }
            arrayList.add(customFolder);
        }
        saveCustomFolders(arrayList);
    }

    /**
     * Mask 13 replaces only the name. Other folders pass through.
     */
    public final void renameCustomFolder(String folderKey, String newText) {
        Iterable iterable = (Iterable) this.customFoldersState.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            CustomFolder customFolder = (CustomFolder) it.next();
            if (Intrinsics.areEqual(customFolder.key, folderKey)) {
                customFolder = CustomFolder.copy$default(customFolder, newText, null, null, 13);
            }
            arrayList.add(customFolder);
        }
        saveCustomFolders(arrayList);
    }

    /**
     * Writes each folder to a JSON array in the shape the constructor parses. It persists with
     * apply(), then publishes. The flow holds the caller's list object itself, so callers must not
     * change it afterward.
     */
    public final void saveCustomFolders(List customFolders) {
        try {
            JSONArray jSONArray = new JSONArray();
            for (CustomFolder customFolder : (List<CustomFolder>) customFolders) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("key", customFolder.key);
                jSONObject.put("name", customFolder.name);
                JSONArray jSONArray2 = new JSONArray();
                Iterator iterator = customFolder.subcategories.iterator();
                while (iterator.hasNext()) {
                    jSONArray2.put((String) iterator.next());
                }
                jSONObject.put("subcategories", jSONArray2);
                JSONArray jSONArray3 = new JSONArray();
                Iterator iterator2 = customFolder.folders.iterator();
                while (iterator2.hasNext()) {
                    jSONArray3.put((String) iterator2.next());
                }
                // "folders" is always written, even when empty.
                jSONObject.put("folders", jSONArray3);
                jSONArray.put(jSONObject);
            }
            this.prefs.edit().putString("custom_folders", jSONArray.toString()).apply();
            this.customFoldersState.setValue(customFolders);
        } catch (Throwable th) {
            // JSONObject.put declares the checked JSONException. sneakyThrow passes any failure on
            // unchanged without a throws clause. The flow keeps its old value, because setValue is
            // never reached.
            throw sneakyThrow(th);
        }
    }

    // The delays are written back as one "channelId=delayMs" per line, the format Version reads.
    public final void setAudioDelay(String channelId, int delayMs) {
        // The lazy map is mutated before the write, so audioDelay returns the new value at once.
        // The whole map is rewritten on each call.
        Map delays = (Map) this.audioDelays.getValue();
        delays.put(channelId, Integer.valueOf(delayMs));
        this.prefs.edit().putString("audio_delays", CollectionsKt.joinToString(delays.entrySet(), "\n", "", "", -1, "...", RenameEntryFormatter.AUDIO_DELAYS)).apply();
    }

    public final void setChannelSortAscending(String categoryId, boolean ascending) {
        // Stored under "channel_sort_ascending_" plus the category. The version bump that follows
        // tells observers to re-read.
        this.prefs.edit().putBoolean("channel_sort_ascending_".concat(categoryId), ascending).apply();
        MutableStateFlow mutableStateFlow = this.channelSortVersionState;
        mutableStateFlow.setValue(Long.valueOf(((Number) mutableStateFlow.getValue()).longValue() + 1));
    }

    public final void setChannelSortMode(String categoryId, String mode) {
        // Stored under "channel_sort_mode_" plus the category, then the shared sort version is
        // bumped.
        this.prefs.edit().putString("channel_sort_mode_".concat(categoryId), mode).apply();
        MutableStateFlow mutableStateFlow = this.channelSortVersionState;
        mutableStateFlow.setValue(Long.valueOf(((Number) mutableStateFlow.getValue()).longValue() + 1));
    }

    public final void setDownloadLocation(String str) {
        SharedPreferences prefs = this.prefs;
        // Null removes the key instead of storing a value. The flow gets null either way.
        if (str == null) {
            prefs.edit().remove("download_location").apply();
        } else {
            prefs.edit().putString("download_location", str).apply();
        }
        this.downloadLocationState.setValue(str);
    }

    public final void setEpgUrl(String url) {
        // Persists the URL, then publishes it.
        this.prefs.edit().putString("epg_url", url).apply();
        this.epgUrlState.setValue(url);
    }

    public final void setFlixMoviesViewMode(String mode) {
        this.prefs.edit().putString("flix_movies_view_mode", mode).apply();
        this.flixMoviesViewModeState.setValue(mode);
    }

    public final void setFlixSeriesViewMode(String mode) {
        this.prefs.edit().putString("flix_series_view_mode", mode).apply();
        this.flixSeriesViewModeState.setValue(mode);
    }

    public final void setEpgUpdateInterval(int minutes) {
        this.prefs.edit().putInt("epg_update_interval", minutes).apply();
        // Persisted first, then published.
        this.epgUpdateIntervalState.setValue(Integer.valueOf(minutes));
    }

    // A rename equal to the original name or blank clears the entry.
    public final void setFlixCategoryRename(String original, String rename) {
        MutableStateFlow mutableStateFlow = this.flixCategoryRenamesState;
        Map renames = MapsKt.toMutableMap((Map) mutableStateFlow.getValue());
        // Example: ("Drama", "Drama") or ("Drama", "  ") removes any rename; ("Drama", "Dramas")
        // stores it.
        if (!Intrinsics.areEqual(rename, original) && !StringsKt.isBlank(rename)) {
            renames.put(original, rename);
        } else {
            renames.remove(original);
        }
        // Rewrites the whole map as newline-separated entries, each formatted by
        // RenameEntryFormatter. The constructor splits them back on newlines and the first "=".
        String joined = CollectionsKt.joinToString(renames.entrySet(), "\n", "", "", -1, "...", RenameEntryFormatter.FLIX_CATEGORY_RENAMES);
        this.prefs.edit().putString("flix_category_renames", joined).apply();
        mutableStateFlow.setValue(renames);
    }

    public final void setFlixMovieCategoryOrder(List order) {
        // Comma-joined to match the constructor's parsing. An empty list reads back empty, because
        // blank pieces are dropped.
        this.prefs.edit().putString("flix_movie_category_order", CollectionsKt.joinToString(order, ",", "", "", -1, "...", null)).apply();
        this.flixMovieCategoryOrderState.setValue(order);
    }

    public final void setFlixSeriesCategoryOrder(List order) {
        // Same comma format as the movie order.
        this.prefs.edit().putString("flix_series_category_order", CollectionsKt.joinToString(order, ",", "", "", -1, "...", null)).apply();
        this.flixSeriesCategoryOrderState.setValue(order);
    }

    public final void setFolderOrder(List order) {
        // Same comma format, read back under folder_order on the next launch.
        this.prefs.edit().putString("folder_order", CollectionsKt.joinToString(order, ",", "", "", -1, "...", null)).apply();
        this.folderOrderState.setValue(order);
    }

    public final void setHiddenFlixCategories(Set hidden) {
        // toSet copies the given set, so later changes to the caller's set don't reach the stored
        // state.
        Set hiddenSet = CollectionsKt.toSet((Iterable) hidden);
        this.prefs.edit().putStringSet("hidden_flix_categories", hiddenSet).apply();
        this.hiddenFlixCategoriesState.setValue(hiddenSet);
    }

    public final void setHiddenLiveTvSubcategories(Set names) {
        // Copied the same way before it is written and published.
        Set nameSet = CollectionsKt.toSet((Iterable) names);
        this.prefs.edit().putStringSet("hidden_live_tv_subcategories", nameSet).apply();
        this.hiddenLiveTvSubcategoriesState.setValue(nameSet);
    }

    public final void setHideAllChannels(boolean hide) {
        // Persisted, then published.
        this.prefs.edit().putBoolean("hide_all_channels", hide).apply();
        this.hideAllChannelsState.setValue(Boolean.valueOf(hide));
    }

    public final void setLastEpgRefresh(long epoch) {
        // Stored as given.
        this.prefs.edit().putLong("last_epg_refresh", epoch).apply();
        this.lastEpgRefreshState.setValue(Long.valueOf(epoch));
    }

    public final void setLiveTvExpandedFolder(Set folderNames) {
        MutableStateFlow mutableStateFlow = this.liveTvExpandedFolderState;
        // Skips both the write and the emit when the set equals the current one. This uses set
        // equality, so order doesn't matter.
        if (Intrinsics.areEqual(mutableStateFlow.getValue(), folderNames)) {
            return;
        }
        this.prefs.edit().putString("live_tv_expanded_folder", CollectionsKt.joinToString((Iterable) folderNames, ",", "", "", -1, "...", null)).apply();
        mutableStateFlow.setValue(folderNames);
    }

    public final void setLiveTvFolderRename(String raw, String rename) {
        MutableStateFlow mutableStateFlow = this.liveTvFolderRenamesState;
        Map renames = MapsKt.toMutableMap((Map) mutableStateFlow.getValue());
        // Unlike setFlixCategoryRename, a rename equal to the raw name is stored. Only a blank
        // rename removes the entry.
        if (StringsKt.isBlank(rename)) {
            renames.remove(raw);
        } else {
            renames.put(raw, rename);
        }
        // Written in the newline "raw=rename" form the constructor parses.
        String joined = CollectionsKt.joinToString(renames.entrySet(), "\n", "", "", -1, "...", RenameEntryFormatter.LIVE_TV_FOLDER_RENAMES);
        this.prefs.edit().putString("live_tv_folder_renames", joined).apply();
        mutableStateFlow.setValue(renames);
    }

    public final void setPreferredSubtitleLanguage(String language) {
        // Persisted, then published.
        this.prefs.edit().putString("preferred_subtitle_language", language).apply();
        this.preferredSubtitleLanguageState.setValue(language);
    }

    /** Settings → System → Playback: the player's Record button and the recordings list. */
    public final void setRecordingsEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("recordings_enabled", enabled).apply();
        this.recordingsEnabledState.setValue(Boolean.valueOf(enabled));
    }

    public final void setShowHiddenLiveTv(boolean show) {
        // Persisted, then published.
        this.prefs.edit().putBoolean("show_hidden_live_tv", show).apply();
        this.showHiddenLiveTvState.setValue(Boolean.valueOf(show));
    }

    public final void setSubcategoryOrder(String folderKey, List order) {
        // Uses a per-folder key. No flow holds this list, so the counter bump is how observers
        // learn to call getSubcategoryOrder again.
        this.prefs.edit().putString("subcategory_order_".concat(folderKey), CollectionsKt.joinToString(order, ",", "", "", -1, "...", null)).apply();
        MutableStateFlow mutableStateFlow = this.subcategoryOrderVersionState;
        mutableStateFlow.setValue(Long.valueOf(((Number) mutableStateFlow.getValue()).longValue() + 1));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // declared RuntimeException is never returned; it only lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }
}
