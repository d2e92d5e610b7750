/*
 * Draws the body of a settings screen: a fixed-width column of section chips on the left, and a
 * scrolling column of titled rows on the right for whichever section is selected.
 * SettingsSectionsContent gets every state, file launcher and action from its caller and hands
 * each one to the row composables of the section that uses it; the only state it writes itself is
 * the selected section. Picking a chip writes sectionState, which switches the when branch and
 * scrolls back to the top. Most branches collect view-model flows only while that branch is on
 * screen, and the SYSTEM branch asks the package manager, through queryExternalPlayers, for video
 * players to list.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import androidx.activity.compose.ManagedActivityResultLauncher
import app.profiles.SettingsItemContent
import com.brivetor.streamla.domain.model.Playlist
import theme.AppDimens as ThemeDimens

private const val UPDATE_URL = "https://updates.example"

/**
 * Holds hoisted state rather than owning it, so the caller keeps every value across
 * recompositions. Because it implements a composable function of PaddingValues, an instance can be
 * passed wherever such a content lambda is expected. Several MutableStates are handed on to child
 * sections, which may write them.
 */
class SettingsSectionsContent(
    private val sectionState: MutableState<SettingsSection>,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val filePickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val isCompact: Boolean,
    private val urlState: MutableState<FileKind?>,
    private val playlistFileState: MutableState<Boolean>,
    private val playlistLinkState: MutableState<Boolean>,
    private val urlProgress: State<UiState>,
    private val errorState: State<Boolean>,
    private val playlistsState: State<List<Playlist>>,
    private val playlistSelectedState: MutableState<String?>,
    private val playlistRenameState: State<String?>,
    private val playlistRefreshFlow: State<Boolean?>,
    private val playlistRefreshState: State<String?>,
    private val guideSourceState: State<String?>,
    private val guideFileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val guideXmltvState: MutableState<String?>,
    private val guideFileState: MutableState<String?>,
    private val guideTimeShiftState: State<Int?>,
    private val guideRefreshFlow: State<String?>,
    private val guideRefreshState: State<String?>,
    private val folderOrderAction: () -> Unit,
    private val folderVisibilityAction: () -> Unit,
    private val categoryOrderAction: () -> Unit,
    private val categoryVisibilityAction: () -> Unit,
    private val profilesAction: () -> Unit,
    private val subtitlesAction: () -> Unit,
    private val appUpdateState: State<String?>,
    private val backupAction: (String) -> Unit,
    private val backupFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val restoreFileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val backupStatus: State<Float?>,
    private val serverAction: () -> Unit,
    private val supportAction: () -> Unit,
    private val resetCacheState: MutableState<Any?>,
    private val resetAppState: MutableState<Any?>
) : @Composable (PaddingValues) -> Unit {
    // The padding it receives is applied once, to the outer row, so the chip column and the
    // content column both sit inside it.
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // This scroll state is created outside the section switch, so every section shares one
        // scroll position; the effect below puts it back at the top.
        val scrollState = rememberScrollState()
        // Each section opens scrolled to the top.
        LaunchedEffect(sectionState.value) {
            // scrollTo jumps without animating. Because the effect is keyed on the section value,
            // each change cancels the previous run and starts a new one.
            scrollState.scrollTo(0)
        }
        Row(Modifier.fillMaxSize().padding(paddingValues)) {
            // The chips get the current section and a setter that writes sectionState. That write
            // is what recomposes the when branch below and restarts the scroll reset.
            OptionChips(
                sectionState.value,
                { sectionState.value = it },
                Modifier.width(248.dp + ThemeDimens.edgePadding - 10.dp).fillMaxHeight()
            )
            // weight(1f) gives this column all the width the chips leave over. The padding comes
            // after verticalScroll, so it is part of the scrolled content, and the 48.dp bottom
            // gap is only reached at the end of the scroll.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
                    .padding(start = 28.dp, end = ThemeDimens.edgePadding)
                    .padding(top = 8.dp, bottom = 48.dp),
                verticalArrangement = Arrangement.spacedBy(36.dp)
            ) {
                // Each branch emits its own rows. Any section value not listed here leaves the
                // content column empty.
                when (sectionState.value) {
                    SettingsSection.SOURCES -> {
                        SettingsItemRow(
                            "Add a playlist",
                            "From a file on this device, a link, or an Xtream Codes login."
                        ) {
                            ImportSourceSection(
                                filePickerLauncher,
                                isCompact,
                                urlState,
                                playlistFileState,
                                playlistLinkState,
                                urlProgress,
                                errorState
                            )
                        }
                        // Reading playlistsState.value here makes the row appear when the first
                        // playlist arrives and vanish again when the list becomes empty.
                        if (playlistsState.value.isNotEmpty()) {
                            SettingsItemRow("Your playlists", null) {
                                PlaylistListSection(
                                    playlistsState,
                                    viewModel,
                                    playlistSelectedState,
                                    playlistRenameState
                                )
                            }
                        }
                        SettingsItemRow(
                            "Auto-refresh",
                            "How often playlists download again in the background."
                        ) {
                            // A new SettingsRowsContent is built on every recomposition and
                            // invoked straight away. It gets the refresh flow state and the
                            // refresh state for playlists.
                            SettingsRowsContent(viewModel, playlistRefreshFlow, playlistRefreshState, 4)()
                        }
                    }

                    SettingsSection.GUIDE -> {
                        // These three collectAsState calls exist only while GUIDE is the selected
                        // section; switching away drops the subscriptions, and coming back starts
                        // them again.
                        val restartCount = viewModel.epgCount.collectAsState()
                        val busy = viewModel.epgChecking.collectAsState()
                        val pendingAction = viewModel.epgProbe.collectAsState()
                        SettingsItemRow("TV Guide (EPG)", null) {
                            GuideStatusSection(
                                restartCount,
                                guideSourceState,
                                viewModel,
                                busy,
                                pendingAction
                            )
                        }
                        SettingsItemRow(
                            "Guide source",
                            "Use a different XMLTV link (.gz works), or load a guide file from this device."
                        ) {
                            GuideSourceSection(
                                guideSourceState,
                                guideFileLauncher,
                                guideXmltvState,
                                guideFileState,
                                isCompact,
                                urlState
                            )
                        }
                        SettingsItemRow(
                            "Guide time",
                            "If programmes start an hour early or late, the provider's guide is in another time zone. Move it here."
                        ) {
                            // A null time shift is shown as 0. The change handler is remembered
                            // with viewModel as its key, so the same handler is reused across
                            // recompositions until the view model instance changes.
                            TimeShiftControls(guideTimeShiftState.value ?: 0, remember(viewModel) { SettingChangeHandler(viewModel, 0) })
                        }
                        SettingsItemRow(
                            "Auto-refresh",
                            "How often the guide downloads again in the background."
                        ) {
                            SettingsRowsContent(viewModel, guideRefreshFlow, guideRefreshState, 5)()
                        }
                    }

                    SettingsSection.LIBRARY -> {
                        // Values from this group end up in different rows. hideAllChannels and
                        // showHiddenLiveTv go to the Sidebar row, liveCategoryNames and
                        // startupScreen go to the Start in row, and liveCategories and
                        // hiddenLiveCategories go to the folders summary.
                        val startupSetting = viewModel.hideAllChannels.collectAsState()
                        val recordingSetting = viewModel.startupScreen.collectAsState()
                        val categoryCounts = viewModel.liveCategoryNames.collectAsState()
                        val liveSortOrder = viewModel.hiddenLiveCategories.collectAsState()
                        val liveCategories = viewModel.liveCategories.collectAsState()
                        val updateSetting = viewModel.showHiddenLiveTv.collectAsState()
                        SettingsItemRow(
                            "Folders and channels",
                            "Reorder, rename, hide and group folders, and put the channels in each category in your own order."
                        ) {
                            // The folder order and folder visibility actions are passed through
                            // untouched. The summary is built fresh and invoked in place, the same
                            // way the other row objects are.
                            CategorySummaryContent(
                                folderOrderAction,
                                folderVisibilityAction,
                                liveCategories,
                                liveSortOrder,
                                1
                            )()
                        }
                        SettingsItemRow("Sidebar", null) {
                            SettingsRowsContent(viewModel, startupSetting, updateSetting, 6)()
                        }
                        SettingsItemRow("Start in", "The folder Live TV opens on.") {
                            SettingsRowsContent(viewModel, categoryCounts, recordingSetting, 0)()
                        }
                    }

                    SettingsSection.MOVIES -> {
                        // The category summary gets flixCategoryCounts and hiddenCategories, the
                        // Sidebar row gets showHiddenMovies and showHiddenSeries, and
                        // recentlyAddedLimit goes to the Recently Added renderer.
                        val recentlyAddedLimit = viewModel.recentlyAddedLimit.collectAsState()
                        val preferredLanguage = viewModel.hiddenCategories.collectAsState()
                        val flixCategories = viewModel.flixCategoryCounts.collectAsState()
                        val epgRefreshSetting = viewModel.showHiddenMovies.collectAsState()
                        val flixSidebarSetting = viewModel.showHiddenSeries.collectAsState()
                        SettingsItemRow(
                            "Categories",
                            "Reorder, rename and hide the categories of Movies and Series."
                        ) {
                            CategorySummaryContent(
                                categoryOrderAction,
                                categoryVisibilityAction,
                                flixCategories,
                                preferredLanguage,
                                0
                            )()
                        }
                        SettingsItemRow("Sidebar", null) {
                            SettingsRowsContent(viewModel, epgRefreshSetting, flixSidebarSetting, 1)()
                        }
                        SettingsItemRow(
                            "Recently Added",
                            "How many titles the Recently Added row holds."
                        ) {
                            // SettingsContentRenderer is called directly as a composable, not
                            // built and then invoked. It gets the limit state and the view model.
                            SettingsContentRenderer(viewModel, recentlyAddedLimit, 0)
                        }
                    }

                    SettingsSection.PROFILES -> {
                        // This reads only the current value. The description still updates,
                        // because collectAsState recomposes this branch whenever the flow emits.
                        val activeProfile = viewModel.activeProfile.collectAsState().value
                        var personaSuffix = ""
                        if (activeProfile != null) {
                            // With a profile named Kids, the description ends with "belong to a
                            // profile. Watching as Kids." When there is no profile the suffix
                            // stays empty and the sentence stops after "profile."
                            personaSuffix = " Watching as $activeProfile."
                        }
                        SettingsItemRow(
                            "Profiles",
                            "Flix watch history, resume points and My List belong to a profile.$personaSuffix"
                        ) {
                            // Uses the row builder from the profiles package, giving it the action
                            // that opens profile management.
                            SettingsItemContent(profilesAction, 4)()
                        }
                    }

                    SettingsSection.PLAYBACK -> {
                        // The three states collect the default view modes for live TV, movies and
                        // series, in that order, and are passed to DefaultViewSection in that same
                        // order.
                        val colorSetting = viewModel.liveTvViewMode.collectAsState()
                        val fontSetting = viewModel.flixMoviesViewMode.collectAsState()
                        val layoutSetting = viewModel.flixSeriesViewMode.collectAsState()
                        // Each pair holds an upper-case value and its capitalised name. The list
                        // is rebuilt on every recomposition of this branch.
                        val viewModes = listOf(
                            Pair("GRID", "Grid"),
                            Pair("TILES", "Tiles"),
                            Pair("LIST", "List")
                        )
                        SettingsItemRow(
                            "Default view",
                            "How each section lays out its channels or titles when it opens."
                        ) {
                            DefaultViewSection(
                                viewModel,
                                viewModes,
                                colorSetting,
                                fontSetting,
                                layoutSetting
                            )
                        }
                    }

                    SettingsSection.SYSTEM -> {
                        // rememberLastChannel and autoPlay go to the Playback row.
                        // screensaverTimeoutMinutes and burnInProtectionEnabled go to the burn-in
                        // row. externalPlayerLabel feeds the description text,
                        // externalPlayerPackage goes to the player picker, and downloadWifiOnly
                        // goes to the Downloads row.
                        val cacheSetting = viewModel.rememberLastChannel.collectAsState()
                        val groupSetting = viewModel.autoPlay.collectAsState()
                        val volumeSetting = viewModel.externalPlayerLabel.collectAsState()
                        val networkSetting = viewModel.externalPlayerPackage.collectAsState()
                        val downloadsSetting = viewModel.downloadWifiOnly.collectAsState()
                        val debugSetting = viewModel.burnInProtectionEnabled.collectAsState()
                        val lockSetting = viewModel.screensaverTimeoutMinutes.collectAsState()
                        SettingsItemRow("Playback", null) {
                            SettingsRowsContent(viewModel, cacheSetting, groupSetting, 2)()
                        }
                        SettingsItemRow("Subtitles", "Size, colour and background of captions.") {
                            SettingsItemContent(subtitlesAction, 5)()
                        }
                        SettingsItemRow(
                            "Screen burn-in protection",
                            "Covers a paused or frozen stream with a dark screensaver and a drifting clock, so a still picture cannot burn into an OLED panel."
                        ) {
                            SettingsRowsContent(viewModel, lockSetting, debugSetting, 3)()
                        }

                        // The package query runs once per context while SYSTEM stays selected.
                        // Because this remember lives inside the branch, leaving the section and
                        // coming back runs the query again.
                        val externalPlayers = remember(context) { queryExternalPlayers(context) }
                        // The description interpolates the label state's current value, so it
                        // updates when that flow emits.
                        SettingsItemRow(
                            "External player",
                            "Used by \"Open in external player\". Current: ${volumeSetting.value}"
                        ) {
                            ExternalPlayerSection(externalPlayers, viewModel, networkSetting)
                        }
                        SettingsItemRow("Downloads", null) {
                            // Both composables are emitted, one after the other, inside the same
                            // Downloads row.
                            SettingsContentRenderer(viewModel, downloadsSetting, 1)
                            app.download.ui.DownloadsLink()
                        }
                    }

                    SettingsSection.UPDATES -> {
                        // App updates are offered only when the update link is https.
                        if (UPDATE_URL.startsWith("https://", ignoreCase = true)) {
                            SettingsItemRow(
                                "App updates",
                                "Installed: 2.10.366. Updates install over the app, keeping your playlists, My List and history."
                            ) {
                                // This row takes the update state from the constructor, not from a
                                // view-model flow.
                                SettingsContentRenderer(viewModel, appUpdateState, 2)
                            }
                        }
                        SettingsItemRow(
                            "Backup & Restore",
                            "Saves your playlists, My List, profiles, watch history and settings to a .json file. The TV guide is not included; it downloads again after a restore. A restore shows you what it is about to do first, and keeps a snapshot of what is here now so the last restore can be undone."
                        ) {
                            // urlState, errorState and urlProgress are the same state objects
                            // given to the import section, and urlState also goes to the guide
                            // source section, so a value set by one of these flows is read by the
                            // others.
                            BackupSectionContent(
                                backupAction,
                                viewModel,
                                backupFileLauncher,
                                restoreFileLauncher,
                                isCompact,
                                urlState,
                                errorState,
                                urlProgress,
                                backupStatus
                            )()
                        }
                        SettingsItemRow(
                            "AlgoPlay Server",
                            "Parse playlists on a server and add them from your phone, instead of loading large files on this device."
                        ) {
                            SettingsItemContent(serverAction, 6)()
                        }
                        SettingsItemRow(
                            "Support AlgoPlay",
                            "No ads and no paywalls. If it earns a coffee, there is a page for that."
                        ) {
                            SettingsItemContent(supportAction, 7)()
                        }
                    }

                    SettingsSection.ABOUT -> {
                        SettingsItemRow(
                            "Remote guide",
                            "What each button does on a Fire TV remote."
                        ) {
                            RemoteControlHelp()
                        }
                        val diagnostics = viewModel.crashReports.collectAsState()
                        val memoryUsage = viewModel.memoryUsage.collectAsState()
                        // Keyed on Unit, so it runs once each time the ABOUT branch enters
                        // composition, which includes every time the section is selected again,
                        // and not on every recomposition.
                        LaunchedEffect(Unit) {
                            viewModel.refreshCrashes()
                        }
                        SettingsItemRow(
                            "Diagnostics",
                            "Memory: ${memoryUsage.value}"
                        ) {
                            // The crash-report state is rendered from whatever the view model
                            // holds, including values filled in by the refresh above.
                            SettingsContentRenderer(viewModel, diagnostics, 3)
                        }
                        SettingsItemRow("About", "AlgoPlay 2.10.366") {
                            AboutContent()
                        }
                        SettingsItemRow(
                            "Reset",
                            "Clear cached data or reset the app to its default state."
                        ) {
                            // A fully qualified name selects the profiles package's section
                            // builder. It is given both reset states, which it may write.
                            app.profiles.SettingsSectionContent(resetCacheState, resetAppState, 3)()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

// Apps that can open a video link, other than this one; the system chooser comes first.
private fun queryExternalPlayers(context: Context): List<Pair<String?, String>> {
    val packageManager = context.packageManager
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(Uri.parse("http://example.com/video.mp4"), "video/*")
    // distinctBy keeps the first activity for each package, so a player that exposes two matching
    // activities is listed once. The filter then removes this app itself.
    val players = packageManager.queryIntentActivities(intent, 0)
        .map { it.activityInfo }
        .distinctBy { it.packageName }
        .filter { it.packageName != context.packageName }
    return buildList<Pair<String?, String>> {
        // The null package comes first and stands for the system chooser. Any caller that reads
        // the package must handle null.
        add(Pair(null, "System Chooser"))
        for (info in players) {
            // Each entry pairs a package name with the label the system resolves for it. Players
            // appear in the order the package manager returned them.
            add(Pair(info.packageName, info.loadLabel(packageManager).toString()))
        }
    }
}
