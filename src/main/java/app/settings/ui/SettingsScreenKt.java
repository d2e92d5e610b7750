/*
 * Builds a settings screen and its supporting rows as composables that drive a ComposerImpl
 * directly. SettingsScreen fills in omitted callbacks and, when none is passed, obtains a
 * SettingsViewModel from the current ViewModelStoreOwner. It then turns view-model values into
 * states, remembers flags, text buffers and document launchers, runs a gated block for each flag
 * or value that is set, and passes everything into one SettingsSectionsContent lambda. The other
 * composables share one pattern: compare each argument against the change-flag ints, skip when all
 * are unchanged, otherwise emit nodes and register a restart lambda carrying the same arguments.
 */
package app.settings.ui;

import J.E1;
import J.f2_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.SnackbarHostState;
import J.h2_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotMutationPolicy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.ui.Modifier;

import com.brivetor.streamla.domain.model.Playlist;

import app.media.remote.AccountInfo;
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

import app.sync.BackupInfo;
import app.graphics.ButtonVariant;

import app.flix.ui.ActionCallback;

import theme.SurfaceStyle;
import ui.theme.ThemeColors;
import ui.theme.ThemeDimens;

import app.update.Downloading;
import app.update.NeedsPermission;
import app.update.Release;
import app.update.Available;
import app.update.Failed;
import app.update.UpdateState;
import app.update.UpdateStatus;

/**
 * Only static members: the guide table, filled once when the class loads, and composable functions
 * whose last parameters are the Composer and the change-flag ints, plus a defaults mask where
 * arguments may be omitted.
 */
public abstract class SettingsScreenKt {
    // Remote control help, grouped by screen: section title to its key descriptions.
    public static final Map remoteControlGuide;

    static {
        // Every section is built in the same two steps: a RemoteAction array goes through H.b_2.p2
        // into a List, and that List is paired with its title. A new section needs both its Pair
        // here and a place in the final M2.a_2.M1 call, or the help panel never sees it.
        List generalList = H.b_2.p2(new RemoteAction[]{new RemoteAction("D-pad Up/Down/Left/Right", "Move focus between items"),
                new RemoteAction("OK (short press)", "Select/open the focused item"),
                new RemoteAction("OK (long hold)", "Open context menu (Move, Rename, Hide, Favourites)"),
                new RemoteAction("Menu / 3-lines", "Open context menu for the focused item (same as long hold)"),
                new RemoteAction("Back", "Go back / close current panel or menu")});
        Pair generalSection = new Pair("General Navigation", generalList);
        List liveTvList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK (short press)", "Play the focused channel"),
                new RemoteAction("OK (long hold)", "Channel options: Add to Favourites, External Player"),
                new RemoteAction("Menu / 3-lines", "Same as long hold: opens channel options"),
                new RemoteAction("D-pad", "Navigate channels and categories in sidebar")});
        Pair liveTvSection = new Pair("LIVE TV", liveTvList);
        List folderList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK (long hold) on folder",
                "Open folder actions: Move Up/Down, Rename, Hide, Move to Folder"),
                new RemoteAction("Menu / 3-lines on folder", "Same: opens folder management menu"),
                new RemoteAction("D-pad Up/Down", "Navigate between folders/subcategories"),
                new RemoteAction("OK (short press) on folder", "Expand/collapse or select category")});
        Pair folderSection = new Pair("LIVE TV: Folder/Category Management", folderList);
        List arrangingList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK on a category", "Show its channels on the right"),
                new RemoteAction("OK on a channel", "Pick it up; OK again to drop it"),
                new RemoteAction("Up/Down (picked up)", "Move it one place"),
                new RemoteAction("Left/Right (picked up)", "Move it ten places"),
                new RemoteAction("Reset order", "Back to the playlist's own order")});
        Pair arrangingSection = new Pair("Arranging (Settings \u2192 Live TV)", arrangingList);
        List playerList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK (short press)", "Show/hide playback controls"),
                new RemoteAction("D-pad Up/Down", "Previous/next channel (when controls hidden)"),
                new RemoteAction("D-pad Left/Right", "Seek backward/forward (VOD) or open sidebar (Live)"),
                new RemoteAction("D-pad (controls visible)", "Move between the player buttons"),
                new RemoteAction("Play/Pause", "Toggle playback"),
                new RemoteAction("Rewind / Fast Forward", "Seek -10s / +10s (films, episodes and catch-up)"),
                new RemoteAction("Menu / 3-lines", "Show playback controls"),
                new RemoteAction("Back", "Close controls \u2192 Close sidebar \u2192 Exit player")});
        Pair playerSection = new Pair("Player / Playback", playerList);
        List channelBrowseList = H.b_2.p2(new RemoteAction[]{new RemoteAction("D-pad Left or Guide (Live)",
                "Open the channel list on the channel playing"),
                new RemoteAction("D-pad Up/Down (channel list)", "Move through channels; wraps round at the ends"),
                new RemoteAction("OK (channel list)", "Play the channel; the list stays open"),
                new RemoteAction("D-pad Left (channel list)", "Open Groups: playing group, Recently Played, Favourites, folders"),
                new RemoteAction("D-pad Right or OK (Groups)", "Open a folder, or show a group's channels"),
                new RemoteAction("D-pad Left (Groups)", "Up one folder"),
                new RemoteAction("Back", "Groups \u2192 channel list \u2192 playing channel \u2192 close")});
        Pair channelBrowseSection = new Pair("Player: Channel Browse", channelBrowseList);
        List moviesList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK (short press)", "Open movie detail / play"),
                new RemoteAction("OK (long hold)", "Movie options: My List, Mark Watched, Download, More Info"),
                new RemoteAction("Menu / 3-lines", "Same as long hold"), new RemoteAction("D-pad", "Navigate movie grid and categories")});
        Pair moviesSection = new Pair("FLIX Movies", moviesList);
        List seriesList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK (short press)", "Open series detail / episodes"),
                new RemoteAction("OK (long hold)", "Series options: My List, Download"),
                new RemoteAction("OK (long hold) on an episode", "Mark as Watched or Unwatched"),
                new RemoteAction("Menu / 3-lines", "Same as long hold"), new RemoteAction("D-pad", "Navigate series grid and categories")});
        Pair seriesSection = new Pair("FLIX Series", seriesList);
        List categoryList = H.b_2.p2(new RemoteAction[]{new RemoteAction("OK (long hold) on category",
                "Open category actions: Move, Rename, Hide"),
                new RemoteAction("Menu / 3-lines on category", "Same: opens category management"),
                new RemoteAction("D-pad", "Navigate categories in sidebar")});
        // Nine title/list pairs go in here. RemoteControlHelp walks this map's entrySet, so the
        // panel shows sections in the iteration order of the returned map. Titles also act as the
        // expansion key there: the open section is the one whose title equals the stored value.
        remoteControlGuide = M2.a_2.M1(generalSection, liveTvSection, folderSection, arrangingSection, playerSection,
                channelBrowseSection, moviesSection, seriesSection, new Pair("FLIX: Category Management", categoryList));
    }

    /**
     * Twelve arguments share two change-flag ints in 3-bit slots starting at bit 1. onBack through
     * pendingFilePickerUri fill ten slots of changed, with onBack at bits 1-3 and
     * pendingFilePickerUri at bits 28-30. onFilePickerResolved and viewModel take the first two
     * slots of changed1. Bit i of defaults marks argument i as omitted, so defaults & 0x800 (bit
     * 11) means the caller passed no view model.
     */
    public static final void SettingsScreen(Function0 onBack, Function0 onRemoteProfiles, Function0 onSyncSettings,
            Function0 onBackupRestore, Function0 onRestoreParentalPassword, Function0 onManageCategories, Function0 onDownloads,
            Function0 onManageStreams, Function0 onOpenConcierge, Uri pendingFilePickerUri, Function0 onFilePickerResolved,
            SettingsViewModel viewModel, Composer composer, int changed, int changed1, int defaults) {
        SettingsViewModel settingsViewModel = viewModel;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group opened here is closed by endRestartGroup at the bottom on every path,
        // including the skipped one, so no early return may sit between the two.
        composerImpl.startRestartGroup(311393353);
        int dirty;
        // The same rule applies to every argument. An omitted argument gets both low slot bits set
        // (6 is 0b11 shifted up one bit) and is treated as not changing. A slot the caller left at
        // 0 is settled by changedInstance: 4 for a different instance than last time, 2 for the
        // same one. Any other value from the caller is kept as it is.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The masked defaults bits are kept in locals because the same test is needed again
        // further down, where omitted callbacks are swapped for their no-op objects.
        int remoteProfilesDefault = defaults & 2;
        if (remoteProfilesDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onRemoteProfiles) ? 32 : 16;
        }
        int syncSettingsDefault = defaults & 4;
        // syncSettingsAction and backupRestoreAction are assigned in every branch. That way the
        // one local can later be replaced by a default and then handed to both the content lambda
        // and the restart lambda.
        Function0 syncSettingsAction;
        if (syncSettingsDefault != 0) {
            dirty |= 0x180;
            syncSettingsAction = onSyncSettings;
        } else if ((changed & 0x180) == 0) {
            syncSettingsAction = onSyncSettings;
            dirty |= composerImpl.changedInstance(onSyncSettings) ? 256 : 128;
        } else {
            syncSettingsAction = onSyncSettings;
        }
        int backupRestoreDefault = defaults & 8;
        Function0 backupRestoreAction;
        if (backupRestoreDefault != 0) {
            dirty |= 0xc00;
            backupRestoreAction = onBackupRestore;
        } else if ((changed & 0xc00) == 0) {
            backupRestoreAction = onBackupRestore;
            dirty |= composerImpl.changedInstance(onBackupRestore) ? 2048 : 1024;
        } else {
            backupRestoreAction = onBackupRestore;
        }
        int parentalPasswordDefault = defaults & 0x10;
        if (parentalPasswordDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onRestoreParentalPassword) ? 16384 : 8192;
        }
        int manageCategoriesDefault = defaults & 0x20;
        if (manageCategoriesDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changedInstance(onManageCategories) ? 131072 : 65536;
        }
        int downloadsDefault = defaults & 0x40;
        if (downloadsDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changedInstance(onDownloads) ? 1048576 : 524288;
        }
        int manageStreamsDefault = defaults & 0x80;
        if (manageStreamsDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedInstance(onManageStreams) ? 8388608 : 4194304;
        }
        int conciergeDefault = defaults & 0x100;
        if (conciergeDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(onOpenConcierge) ? 67108864 : 33554432;
        }
        int uriDefault = defaults & 0x200;
        if (uriDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(pendingFilePickerUri) ? 536870912 : 268435456;
        }
        int filePickerResolvedDefault = defaults & 0x400;
        int dirty1;
        if (filePickerResolvedDefault != 0) {
            // changed1 starts its own slot numbering at bit 1, so onFilePickerResolved uses the
            // same 6, 4 and 2 values that onBack uses in changed.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(onFilePickerResolved) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // The view-model slot also looks at bit 0x40 of changed1. When it is clear, changed()
        // compares by equality; when it is set, changedInstance compares by identity. An omitted
        // view model is always recorded as 16 (same), because its value is looked up below rather
        // than compared.
        if ((changed1 & 0x30) == 0) {
            dirty1 |= (defaults & 0x800) == 0
                    && ((changed1 & 0x40) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel)) ? 32 : 16;
        }
        // These locals end up holding the arguments actually used after default substitution, and
        // the restart lambda registered at the end receives them.
        Function0 remoteProfilesAction;
        Function0 parentalPasswordAction;
        Function0 manageCategoriesAction;
        Function0 downloadsAction;
        Function0 manageStreamsAction;
        Function0 conciergeAction;
        Uri pickerUri;
        Function0 filePickerResolvedAction;
        // Skipping requires the force bit (bit 0) to be clear and the low bit of every slot to be
        // set. That holds for 2 (same) and 6 (omitted) but not for 4 (different). Example: if only
        // onDownloads differs, its slot at bits 19-21 holds 4, bit 19 is clear, the masked value
        // no longer equals 0x12492492, and the body runs. dirty1 & 0x13 == 18 applies the same
        // test to its two slots, and the composer must also allow skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // skipToGroupEnd keeps what the previous composition emitted. The raw arguments are
            // copied into the locals only so the restart lambda receives them.
            remoteProfilesAction = onRemoteProfiles;
            parentalPasswordAction = onRestoreParentalPassword;
            manageCategoriesAction = onManageCategories;
            downloadsAction = onDownloads;
            manageStreamsAction = onManageStreams;
            conciergeAction = onOpenConcierge;
            pickerUri = pendingFilePickerUri;
            filePickerResolvedAction = onFilePickerResolved;
        } else {
            // startDefaults and endDefaults bracket the evaluation of defaults. When bit 0 of
            // changed is set and the composer reports its stored defaults as still valid, defaults
            // are not evaluated again and the passed arguments are used as they are.
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                manageCategoriesAction = onManageCategories;
                manageStreamsAction = onManageStreams;
                conciergeAction = onOpenConcierge;
                pickerUri = pendingFilePickerUri;
                filePickerResolvedAction = onFilePickerResolved;
                // When the view model was omitted, its slot bits are wiped to 0. That makes
                // modelBits below equal 0 ^ 0x30 = 48, which is above 32, so every later
                // view-model check falls back to changedInstance instead of trusting stale bits.
                dirty1 = (defaults & 0x800) != 0 ? dirty1 & ~0x70 : dirty1;
                remoteProfilesAction = onRemoteProfiles;
                parentalPasswordAction = onRestoreParentalPassword;
                downloadsAction = onDownloads;
            } else {
                // Each omitted callback is replaced by its own NO_OP object, and an omitted
                // pendingFilePickerUri becomes null. An omitted callback therefore reaches the
                // content lambda and the restart lambda as a NO_OP object rather than null.
                if (remoteProfilesDefault != 0) {
                    remoteProfilesAction = NoOpAction.NO_OP;
                } else {
                    remoteProfilesAction = onRemoteProfiles;
                }
                syncSettingsAction = syncSettingsDefault != 0 ? NoOpAction2.NO_OP : syncSettingsAction;
                backupRestoreAction = backupRestoreDefault != 0 ? UnitLambdaB.NO_OP : backupRestoreAction;
                parentalPasswordAction = parentalPasswordDefault != 0 ? UnitLambdaD.NO_OP : onRestoreParentalPassword;
                manageCategoriesAction = manageCategoriesDefault != 0 ? EmptyAction.NO_OP : onManageCategories;
                downloadsAction = downloadsDefault != 0 ? SilentAction.NO_OP : onDownloads;
                manageStreamsAction = manageStreamsDefault != 0 ? IdleAction.NO_OP : onManageStreams;
                if (conciergeDefault != 0) {
                    conciergeAction = PassiveAction.NO_OP;
                } else {
                    conciergeAction = onOpenConcierge;
                }
                if (uriDefault != 0) {
                    pickerUri = null;
                } else {
                    pickerUri = pendingFilePickerUri;
                }
                if (filePickerResolvedDefault != 0) {
                    filePickerResolvedAction = QuietAction.NO_OP;
                } else {
                    filePickerResolvedAction = onFilePickerResolved;
                }
                if ((defaults & 0x800) != 0) {
                    composerImpl.startReplaceableGroup(1890788296);
                    // With no view model passed, the store owner comes from n1.b_2.a, and a null
                    // owner stops composition with IllegalStateException before anything is
                    // emitted. The factory comes from R0.b_2.s. The creation extras are the
                    // owner's default extras when it implements
                    // HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. All
                    // three go to H.b_2.u3 together with SettingsViewModel.class.
                    ViewModelStoreOwner storeOwner = n1.b_2.a(composerImpl);
                    if (storeOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    ViewModelProvider.Factory factory = R0.b_2.s(storeOwner, composerImpl);
                    composerImpl.startReplaceableGroup(1729797275);
                    CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    ViewModel created = H.b_2.u3(SettingsViewModel.class, storeOwner, factory, extras,
                            composerImpl);
                    // Both replaceable groups opened for the lookup close here, inner one first,
                    // so the conditional lookup sits entirely inside its own groups.
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    settingsViewModel = (SettingsViewModel) created;
                    dirty1 &= ~0x70;
                }
            }
            composerImpl.endDefaults();
            // The variable names do not match their sources. settingsState holds getPlaylists,
            // playlistsState getPlaylistSummary, eventState getBackupStatus, backupState
            // getPendingAction, updateState getRestoreProgress, guideState getRestoring, textState
            // the epgUrl preference, extraState getEpgRefreshHours, accountState getEpgTimeShift,
            // currentState getUpdaterState, optionState getPlaylistUpdateInterval, filterState
            // lastEpgRefresh, and layoutState lastPlaylistRefresh. Go by the source when tracing a
            // value into SettingsSectionsContent.
            MutableState settingsState = R0.b_2.j(settingsViewModel.getPlaylists(), composerImpl, 0);
            MutableState playlistsState = R0.b_2.j(settingsViewModel.getPlaylistSummary(), composerImpl, 0);
            MutableState eventState = R0.b_2.j(settingsViewModel.getBackupStatus(), composerImpl, 0);
            MutableState backupState = R0.b_2.j(settingsViewModel.getPendingAction(), composerImpl, 0);
            MutableState updateState = R0.b_2.j(settingsViewModel.getRestoreProgress(), composerImpl, 0);
            MutableState guideState = R0.b_2.j(settingsViewModel.getRestoring(), composerImpl, 0);
            MutableState textState = R0.b_2.j(settingsViewModel.getAppPreferences().epgUrl, composerImpl, 0);
            MutableState extraState = R0.b_2.j(settingsViewModel.getEpgRefreshHours(), composerImpl, 0);
            MutableState accountState = R0.b_2.j(settingsViewModel.getEpgTimeShift(), composerImpl, 0);
            MutableState currentState = R0.b_2.j(settingsViewModel.getUpdaterState(), composerImpl, 0);
            MutableState optionState = R0.b_2.j(settingsViewModel.getPlaylistUpdateInterval(), composerImpl, 0);
            MutableState filterState = R0.b_2.j(settingsViewModel.getAppPreferences().lastEpgRefresh, composerImpl, 0);
            MutableState layoutState = R0.b_2.j(settingsViewModel.getAppPreferences().lastPlaylistRefresh, composerImpl, 0);
            // One SnackbarHostState is created on first composition and then reused. The same
            // instance goes to EpgSyncEffect and to the r.h_2 slot of the outer J.Q0_2.b call,
            // which is what ties those two together.
            composerImpl.startReplaceableGroup(-1582742232);
            Object snackbarCached = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (snackbarCached == empty) {
                snackbarCached = new SnackbarHostState();
                composerImpl.updateRememberedValue(snackbarCached);
            }
            SnackbarHostState snackbarHostState = (SnackbarHostState) snackbarCached;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(773894976);
            composerImpl.startReplaceableGroup(-492369756);
            Object scopeCached = composerImpl.rememberedValue();
            if (scopeCached == empty) {
                // The coroutine scope is wrapped in CompositionScopedCoroutineScopeCanceller
                // before it is remembered. The runtime cancels that scope when the remembered
                // value leaves composition, so work launched through it by EpgSyncEffect stops
                // with the screen.
                CoroutineScope coroutineContext = L.t_2.j(composerImpl);
                CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(coroutineContext);
                composerImpl.updateRememberedValue(scopeHolder);
                scopeCached = scopeHolder;
            }
            composerImpl.endReplaceableGroup();
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeCached).getCoroutineScope();
            composerImpl.endReplaceableGroup();
            // savedState comes from H.a_2.s0, with an empty inputs array and
            // SettingsLambdas.Companion.getSection14() as its producer. It is passed to
            // FileListEffect and to the content lambda, and a change to it rebuilds the URI effect
            // below.
            MutableState savedState = (MutableState) H.a_2.s0(new Object[0], null, SettingsLambdas.Companion.getSection14(), composerImpl,
                    6);
            composerImpl.startReplaceableGroup(-1582741884);
            // From here to the end of this group, each state is created only when rememberedValue
            // returns the empty marker (on first composition) and is reused afterwards. Flags
            // start at FALSE, and pickedFile and pendingPlaylist start at null. The same objects
            // are captured by the gated blocks and by the content lambda, so a value set through
            // one is seen by the others.
            Object showNameDialogCached = composerImpl.rememberedValue();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            if (showNameDialogCached == empty) {
                showNameDialogCached = D.b0_2.p0(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(showNameDialogCached);
            }
            MutableState showNameDialog = (MutableState) showNameDialogCached;
            Object pickedFileCached = r.a_2.k(composerImpl, false, -1582741827);
            if (pickedFileCached == empty) {
                pickedFileCached = D.b0_2.p0(null, policy);
                composerImpl.updateRememberedValue(pickedFileCached);
            }
            MutableState pickedFile = (MutableState) pickedFileCached;
            Object pickedNameCached = r.a_2.k(composerImpl, false, -1582741763);
            if (pickedNameCached == empty) {
                pickedNameCached = D.b0_2.p0("", policy);
                composerImpl.updateRememberedValue(pickedNameCached);
            }
            MutableState pickedName = (MutableState) pickedNameCached;
            Object showServerDialogCached = r.a_2.k(composerImpl, false, -1582741706);
            if (showServerDialogCached == empty) {
                showServerDialogCached = D.b0_2.p0(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(showServerDialogCached);
            }
            MutableState showServerDialog = (MutableState) showServerDialogCached;
            Object serverNameCached = r.a_2.k(composerImpl, false, -1582741652);
            if (serverNameCached == empty) {
                serverNameCached = D.b0_2.p0("", policy);
                composerImpl.updateRememberedValue(serverNameCached);
            }
            MutableState serverName = (MutableState) serverNameCached;
            Object serverAddressCached = r.a_2.k(composerImpl, false, -1582741600);
            if (serverAddressCached == empty) {
                serverAddressCached = D.b0_2.p0("", policy);
                composerImpl.updateRememberedValue(serverAddressCached);
            }
            MutableState serverAddress = (MutableState) serverAddressCached;
            Object showLoginDialogCached = r.a_2.k(composerImpl, false, -1582741540);
            if (showLoginDialogCached == empty) {
                showLoginDialogCached = D.b0_2.p0(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(showLoginDialogCached);
            }
            MutableState showLoginDialog = (MutableState) showLoginDialogCached;
            Object loginServerCached = r.a_2.k(composerImpl, false, -1582741483);
            if (loginServerCached == empty) {
                loginServerCached = D.b0_2.p0("", policy);
                composerImpl.updateRememberedValue(loginServerCached);
            }
            MutableState loginServer = (MutableState) loginServerCached;
            Object loginUserCached = r.a_2.k(composerImpl, false, -1582741429);
            if (loginUserCached == empty) {
                loginUserCached = D.b0_2.p0("", policy);
                composerImpl.updateRememberedValue(loginUserCached);
            }
            MutableState loginUser = (MutableState) loginUserCached;
            Object loginPasswordCached = r.a_2.k(composerImpl, false, -1582741375);
            if (loginPasswordCached == empty) {
                loginPasswordCached = D.b0_2.p0("", policy);
                composerImpl.updateRememberedValue(loginPasswordCached);
            }
            MutableState loginPassword = (MutableState) loginPasswordCached;
            // isSaving is the one state shared by the server block, the login block and
            // EpgSyncEffect.
            Object savingCached = r.a_2.k(composerImpl, false, -1582741092);
            if (savingCached == empty) {
                savingCached = D.b0_2.p0(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(savingCached);
            }
            MutableState isSaving = (MutableState) savingCached;
            Object showTextDialogCached = r.a_2.k(composerImpl, false, -1582741029);
            if (showTextDialogCached == empty) {
                showTextDialogCached = D.b0_2.q0(Boolean.FALSE);
                composerImpl.updateRememberedValue(showTextDialogCached);
            }
            MutableState showTextDialog = (MutableState) showTextDialogCached;
            // The edit buffer is seeded from textState (the epgUrl value, with null mapped to a
            // blank string) only when it is first created. Later changes to textState do not reach
            // it here, so text being typed survives for as long as the screen stays composed.
            Object textValueCached = androidx.media3.common.t_2.n(composerImpl, -1582740971);
            if (textValueCached == empty) {
                String value = (String) textState.getValue();
                textValueCached = D.b0_2.q0(value == null ? "" : value);
                composerImpl.updateRememberedValue(textValueCached);
            }
            MutableState textValueState = (MutableState) textValueCached;
            Object showFirstConfirmCached = androidx.media3.common.t_2.n(composerImpl, -1582740897);
            if (showFirstConfirmCached == empty) {
                showFirstConfirmCached = D.b0_2.q0(Boolean.FALSE);
                composerImpl.updateRememberedValue(showFirstConfirmCached);
            }
            MutableState showFirstConfirm = (MutableState) showFirstConfirmCached;
            Object showSecondConfirmCached = androidx.media3.common.t_2.n(composerImpl, -1582740828);
            if (showSecondConfirmCached == empty) {
                showSecondConfirmCached = D.b0_2.q0(Boolean.FALSE);
                composerImpl.updateRememberedValue(showSecondConfirmCached);
            }
            MutableState showSecondConfirm = (MutableState) showSecondConfirmCached;
            // A Playlist stored here switches on the playlist block further down, which reads it
            // through getSelectedPlaylist.
            Object pendingPlaylistCached = androidx.media3.common.t_2.n(composerImpl, -1582740760);
            if (pendingPlaylistCached == empty) {
                pendingPlaylistCached = D.b0_2.q0(null);
                composerImpl.updateRememberedValue(pendingPlaylistCached);
            }
            MutableState pendingPlaylist = (MutableState) pendingPlaylistCached;
            composerImpl.endReplaceableGroup();
            // The Context read from the s0.d0_2.c() local is a key for the document-result handler
            // and the export action. Both are rebuilt when a different Context instance arrives.
            Context context = (Context) composerImpl.consume(s0.d0_2.c());
            composerImpl.startReplaceableGroup(-1582740344);
            // The device check runs once and is remembered as a Boolean. Recompositions reuse it,
            // so apps installed or removed while the screen is open do not change which picker is
            // used.
            Object builtInPickerCached = composerImpl.rememberedValue();
            if (builtInPickerCached == empty) {
                // Amazon devices and devices without a document picker use the built-in file picker.
                boolean builtInPicker;
                if (!S2.o_2.N0(Build.MANUFACTURER, "Amazon") && !context.getPackageManager()
                        .queryIntentActivities(new Intent("android.intent.action.OPEN_DOCUMENT")
                        .addCategory("android.intent.category.OPENABLE"), 65536).isEmpty()) {
                    builtInPicker = false;
                } else {
                    builtInPicker = true;
                }
                builtInPickerCached = builtInPicker;
                composerImpl.updateRememberedValue(builtInPickerCached);
            }
            boolean useBuiltInPicker = (Boolean) builtInPickerCached;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582740009);
            Object fileKindCached = composerImpl.rememberedValue();
            if (fileKindCached == empty) {
                fileKindCached = D.b0_2.q0(null);
                composerImpl.updateRememberedValue(fileKindCached);
            }
            // pendingFileKind is shared with the content lambda and read by fileKindOf. While it
            // holds a FileKind, the H.b_2.i block below runs.
            MutableState pendingFileKind = (MutableState) fileKindCached;
            composerImpl.endReplaceableGroup();
            // The OpenDocument launcher's result goes to an e.g_2 handler that holds the context,
            // pickedFile and showNameDialog, the same two states the naming block reads. The
            // handler is rebuilt only when the Context instance changes.
            ActivityResultContracts.OpenDocument fileContract = new ActivityResultContracts.OpenDocument();
            composerImpl.startReplaceableGroup(-1582739822);
            boolean contextChanged = composerImpl.changedInstance(context);
            Object fileResultCached = composerImpl.rememberedValue();
            if (contextChanged || fileResultCached == empty) {
                fileResultCached = new e.g_2(context, pickedFile, showNameDialog, 29);
                composerImpl.updateRememberedValue(fileResultCached);
            }
            Function1 onFileResult = (Function1) fileResultCached;
            composerImpl.endReplaceableGroup();
            ManagedActivityResultLauncher fileLauncher = T2.D_2.q(fileContract, onFileResult, composerImpl, 0);
            ActivityResultContracts.OpenDocument importContract = new ActivityResultContracts.OpenDocument();
            composerImpl.startReplaceableGroup(-1582739281);
            // modelBits is (dirty1 & 0x70) ^ 0x30 and drives every view-model key check below.
            // Slot 0x20 (different) gives 16: changedInstance is not called, but (dirty1 & 0x30)
            // == 32 marks a change. Slot 0x10 (same) gives 32, which is not above 32, so nothing
            // changes. Slot 0x40 (stability bit, state uncertain) or a wiped 0 gives 112 or 48,
            // both above 32, so changedInstance decides.
            int modelBits = dirty1 & 0x70 ^ 0x30;
            int importChanged;
            if ((modelBits <= 32 || !composerImpl.changedInstance(settingsViewModel)) && (dirty1 & 0x30) != 32) {
                importChanged = 0;
            } else {
                importChanged = 1;
            }
            Object importResultCached = composerImpl.rememberedValue();
            // Import (variant 6), folder (variant 4, behind an OpenDocumentTree launcher) and
            // restore (variant 5) each wrap the view model in a SettingChangeHandler. Each is
            // rebuilt only when the check above reports a changed view model, so a launcher's
            // handler always holds the current instance.
            if (importChanged != 0 || importResultCached == empty) {
                importResultCached = new SettingChangeHandler(settingsViewModel, 6);
                composerImpl.updateRememberedValue(importResultCached);
            }
            Function1 onImportResult = (Function1) importResultCached;
            composerImpl.endReplaceableGroup();
            ManagedActivityResultLauncher importLauncher = T2.D_2.q(importContract, onImportResult, composerImpl, 0);
            ActivityResultContracts.OpenDocumentTree folderContract = new ActivityResultContracts.OpenDocumentTree();
            composerImpl.startReplaceableGroup(-1582739064);
            int folderChanged;
            if ((modelBits <= 32 || !composerImpl.changedInstance(settingsViewModel)) && (dirty1 & 0x30) != 32) {
                folderChanged = 0;
            } else {
                folderChanged = 1;
            }
            Object folderResultCached = composerImpl.rememberedValue();
            if (folderChanged != 0 || folderResultCached == empty) {
                folderResultCached = new SettingChangeHandler(settingsViewModel, 4);
                composerImpl.updateRememberedValue(folderResultCached);
            }
            Function1 onFolderResult = (Function1) folderResultCached;
            composerImpl.endReplaceableGroup();
            ManagedActivityResultLauncher folderLauncher = T2.D_2.q(folderContract, onFolderResult, composerImpl, 0);
            ActivityResultContracts.OpenDocument restoreContract = new ActivityResultContracts.OpenDocument();
            composerImpl.startReplaceableGroup(-1582738864);
            int restoreChanged;
            if ((modelBits <= 32 || !composerImpl.changedInstance(settingsViewModel)) && (dirty1 & 0x30) != 32) {
                restoreChanged = 0;
            } else {
                restoreChanged = 1;
            }
            Object restoreResultCached = composerImpl.rememberedValue();
            if (restoreChanged != 0 || restoreResultCached == empty) {
                restoreResultCached = new SettingChangeHandler(settingsViewModel, 5);
                composerImpl.updateRememberedValue(restoreResultCached);
            }
            Function1 onRestoreResult = (Function1) restoreResultCached;
            composerImpl.endReplaceableGroup();
            ManagedActivityResultLauncher restoreLauncher = T2.D_2.q(restoreContract, onRestoreResult, composerImpl, 0);
            // exportPayload is created once and given to both the CreateDocument result handler
            // and ExportLauncherAction, so they share this one state object.
            composerImpl.startReplaceableGroup(-1582738600);
            Object exportPayloadCached = composerImpl.rememberedValue();
            if (exportPayloadCached == empty) {
                exportPayloadCached = D.b0_2.q0(null);
                composerImpl.updateRememberedValue(exportPayloadCached);
            }
            MutableState exportPayload = (MutableState) exportPayloadCached;
            composerImpl.endReplaceableGroup();
            ActivityResultContracts.CreateDocument exportContract = new ActivityResultContracts.CreateDocument();
            composerImpl.startReplaceableGroup(-1582738411);
            Object exportResultCached = composerImpl.rememberedValue();
            Function1 onExportResult = (Function1) (exportResultCached == empty
                    ? androidx.media3.common.t_2.u(exportPayload, 23, composerImpl) : exportResultCached);
            composerImpl.endReplaceableGroup();
            ManagedActivityResultLauncher exportLauncher = T2.D_2.q(exportContract, onExportResult, composerImpl, 48);
            composerImpl.startReplaceableGroup(-1582738182);
            // The export action holds both the Context and the export launcher, so it is rebuilt
            // when either instance changes. It reaches the content lambda as exportAction.
            boolean exportChanged = composerImpl.changedInstance(context) | composerImpl.changedInstance(exportLauncher);
            Object exportActionCached = composerImpl.rememberedValue();
            if (exportChanged || exportActionCached == empty) {
                exportActionCached = new ExportLauncherAction(context, exportLauncher, exportPayload, 0);
                composerImpl.updateRememberedValue(exportActionCached);
            }
            Function1 exportAction = (Function1) exportActionCached;
            composerImpl.endReplaceableGroup();
            // The H.b_2.i block runs only while pendingFileKind is non-null. Its title and
            // accepted extensions depend on the FileKind ordinal: 0 gives the playlist title with
            // m3u and m3u8, 1 the guide title with xml, xmltv and gz, and 2 the backup title with
            // json. Any other ordinal throws NoWhenBranchMatchedException, so a new FileKind
            // constant needs a case in both switches.
            FileKind fileKind = fileKindOf(pendingFileKind);
            composerImpl.startReplaceableGroup(-1582737677);
            if (fileKind != null) {
                int ordinal = fileKind.ordinal();
                String pickerTitle;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        pickerTitle = "Choose a backup file";
                    } else {
                        pickerTitle = "Choose a guide file";
                    }
                } else {
                    pickerTitle = "Choose a playlist file";
                }
                int kindOrdinal = fileKind.ordinal();
                Set extensions;
                if (kindOrdinal != 0) {
                    if (kindOrdinal != 1) {
                        if (kindOrdinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        extensions = H.b_2.Y2("json");
                    } else {
                        extensions = H.b_2.Z2(new String[]{"xml", "xmltv", "gz"});
                    }
                } else {
                    extensions = H.b_2.Z2(new String[]{"m3u", "m3u8"});
                }
                composerImpl.startReplaceableGroup(-1249059599);
                Object dismissCached = composerImpl.rememberedValue();
                // The dismiss callback is built only from pendingFileKind, whose state object
                // never changes, so it is made once without keys.
                Function0 onPickerDismiss = (Function0) (dismissCached == empty
                        ? androidx.media3.common.t_2.y(pendingFileKind, 6, composerImpl) : dismissCached);
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-1249059542);
                // onPicked captures the current fileKind, so it is rebuilt when the kind or the
                // view model changes. It also holds pendingFileKind, pickedFile, pickedName and
                // showNameDialog, the states the naming block reads.
                boolean kindChanged = composerImpl.changed(fileKind);
                boolean modelChanged;
                if ((modelBits <= 32 || !composerImpl.changedInstance(settingsViewModel)) && (dirty1 & 0x30) != 32) {
                    modelChanged = false;
                } else {
                    modelChanged = true;
                }
                boolean pickedChanged = modelChanged | kindChanged;
                Object pickedCached = composerImpl.rememberedValue();
                if (pickedChanged || pickedCached == empty) {
                    pickedCached = new w.t_2(fileKind, settingsViewModel, pendingFileKind, pickedFile, pickedName,
                            showNameDialog, 4);
                    composerImpl.updateRememberedValue(pickedCached);
                }
                Function1 onPicked = (Function1) pickedCached;
                composerImpl.endReplaceableGroup();
                H.b_2.i(pickerTitle, extensions, onPickerDismiss, onPicked, composerImpl, 384);
            }
            composerImpl.endReplaceableGroup();
            // backupState holds the getPendingAction value, read here as BackupInfo. While it is
            // non-null, this block runs with a ViewModelAction (variant 0) as its dismiss
            // callback, two ViewModelLambda slots (variants 5 and 6), and the preview itself in an
            // r.h_2 slot. The dismiss callback uses the same view-model change test as the
            // handlers above.
            BackupInfo backupPreview = backupInfoOf(backupState);
            composerImpl.startReplaceableGroup(-1582736288);
            if (backupPreview != null) {
                composerImpl.startReplaceableGroup(-1249058749);
                int dismissChanged = modelBits > 32 && composerImpl.changedInstance(settingsViewModel) || (dirty1 & 0x30) == 32 ? 1 : 0;
                Object backupDismissCached = composerImpl.rememberedValue();
                if (dismissChanged != 0 || backupDismissCached == empty) {
                    backupDismissCached = new ViewModelAction(settingsViewModel, 0);
                    composerImpl.updateRememberedValue(backupDismissCached);
                }
                Function0 onBackupDismiss = (Function0) backupDismissCached;
                composerImpl.endReplaceableGroup();
                // The final int, 16276, is the defaults mask. Bits 2, 4 and 7 to 13 are set, so
                // those arguments, including the eighth and ninth, are left to J.o_2.a's own
                // defaults. The confirm and playlist blocks below pass 15892, which is 384 (bits 7
                // and 8) less, because they supply a 16-unit RoundedCornerShape and the
                // dialogBackground colour in those two places.
                J.o_2.a(onBackupDismiss, D.b0_2.S(composerImpl, 1594994441, new ViewModelLambda(settingsViewModel, 5)),
                        null, D.b0_2.S(composerImpl, 1187970955, new ViewModelLambda(settingsViewModel, 6)), null,
                        FolderListState.SLOT_A, D.b0_2.S(composerImpl, -1570047922, new r.h_2(16, backupPreview)), null,
                        0L, 0L, 0L, 0L, 0.0F, null, composerImpl, 1772592, 0, 16276);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582734187);
            // The URI effect is rebuilt when pickerUri is a different instance, when savedState
            // changed, or when onFilePickerResolved's slot in dirty1 reads 4. FileListEffect holds
            // pickerUri, the resolve callback, savedState, and the same pickedFile, pickedName and
            // showNameDialog states that both in-app picker routes use.
            boolean uriChanged = composerImpl.changedInstance(pickerUri) | composerImpl.changed(savedState) | (dirty1 & 0xe) == 4;
            Object uriEffectCached = composerImpl.rememberedValue();
            if (uriChanged || uriEffectCached == empty) {
                uriEffectCached = new FileListEffect(pickerUri, filePickerResolvedAction, savedState, pickedFile,
                        pickedName, showNameDialog, null);
                composerImpl.updateRememberedValue(uriEffectCached);
            }
            Function2 uriEffect = (Function2) uriEffectCached;
            composerImpl.endReplaceableGroup();
            // pickerUri is passed alongside the effect block to L.t_2.b. Nothing else in this
            // method reads the effect.
            L.t_2.b(pickerUri, uriEffect, composerImpl);
            // event is the current getBackupStatus value (eventState) cast to UiState and passed
            // beside EpgSyncEffect. The effect is rebuilt when the view model, the eventState
            // object or the coroutine scope changes. It receives the scope, isSaving, every server
            // and login field, and the snackbar host.
            UiState event = (UiState) eventState.getValue();
            composerImpl.startReplaceableGroup(-1582733745);
            boolean eventChanged = composerImpl.changed(eventState);
            boolean eventEffectChanged = (modelBits > 32 && composerImpl.changedInstance(settingsViewModel) || (0x30 & dirty1) == 32)
                    | eventChanged | composerImpl.changedInstance(coroutineScope);
            Object eventEffectCached = composerImpl.rememberedValue();
            if (eventEffectChanged || eventEffectCached == empty) {
                eventEffectCached = new EpgSyncEffect(settingsViewModel, coroutineScope, eventState, isSaving,
                        serverName, serverAddress, loginServer, loginUser, loginPassword, snackbarHostState, null);
                composerImpl.updateRememberedValue(eventEffectCached);
            }
            Function2 eventEffect = (Function2) eventEffectCached;
            composerImpl.endReplaceableGroup();
            L.t_2.b(event, eventEffect, composerImpl);
            composerImpl.startReplaceableGroup(-1582731677);
            // Naming block, gated by showNameDialog through isFlagSet. Its confirm slot (J.n0_2
            // variant 6) holds the view model plus pickedFile, pickedName and showNameDialog. The
            // field slot, TextSettingsFields variant 0, works on pickedName. The dismiss callback
            // touches only showNameDialog, so it is built once.
            if (isFlagSet(showNameDialog)) {
                composerImpl.startReplaceableGroup(-1582731603);
                Object dismissCached = composerImpl.rememberedValue();
                Function0 onDismiss = (Function0) (dismissCached == empty
                        ? androidx.media3.common.t_2.y(showNameDialog, 7, composerImpl) : dismissCached);
                composerImpl.endReplaceableGroup();
                J.o_2.a(onDismiss, D.b0_2.S(composerImpl, -642374436,
                        new J.n0_2(settingsViewModel, pickedFile, pickedName, showNameDialog, 6)), null,
                        androidx.media3.common.t_2.l(showNameDialog, 29, composerImpl, 893022234), null,
                        FolderListState.SLOT_D, D.b0_2.S(composerImpl, 1048633591, new TextSettingsFields(pickedName, 0)),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composerImpl, 1772598, 0, 16276);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582730538);
            // Server block, gated by showServerDialog through isBannerVisible. The J.p_2 confirm
            // slot gets the view model, both server fields, isSaving and the flag. nameField and
            // addressField are plain aliases of serverName and serverAddress, assigned inline so
            // the last slot (o2.h_2) can reuse them.
            if (isBannerVisible(showServerDialog)) {
                composerImpl.startReplaceableGroup(-1582730465);
                Object dismissCached = composerImpl.rememberedValue();
                if (dismissCached == empty) {
                    dismissCached = androidx.media3.common.t_2.y(showServerDialog, 9, composerImpl);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.endReplaceableGroup();
                MutableState nameField;
                MutableState addressField;
                J.o_2.a(onDismiss, D.b0_2.S(composerImpl, 922489811,
                        new J.p_2(settingsViewModel, serverName, serverAddress, isSaving, showServerDialog, 4)), null,
                        D.b0_2.S(composerImpl, -1030060143, new ServerFieldsContent(showServerDialog,
                        nameField = serverName, addressField = serverAddress, 0)), null, FolderListState.SLOT_G,
                        D.b0_2.S(composerImpl, -1811401426, new o2.h_2(nameField, addressField, 2)), null, 0L, 0L, 0L,
                        0L, 0.0F, null, composerImpl, 1772598, 0, 16276);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582728522);
            // Login block, gated by showLoginDialog through isHintVisible. The r.k_2 confirm slot
            // takes the view model, the three login fields, isSaving and the flag. J.n0_2 here is
            // variant 7 with the flag first, and ServerFieldsContent variant 1 receives the three
            // login fields, whereas variant 0 above received the server flag and fields.
            if (isHintVisible(showLoginDialog)) {
                composerImpl.startReplaceableGroup(-1582728446);
                Object dismissCached = composerImpl.rememberedValue();
                if (dismissCached == empty) {
                    dismissCached = androidx.media3.common.t_2.y(showLoginDialog, 10, composerImpl);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.endReplaceableGroup();
                MutableState serverField;
                MutableState userField;
                MutableState passwordField;
                J.o_2.a(onDismiss,
                        D.b0_2.S(composerImpl, -1160061548,
                        new r.k_2(settingsViewModel, serverField = loginServer, userField = loginUser,
                        passwordField = loginPassword, isSaving, showLoginDialog, 4)), null,
                        D.b0_2.S(composerImpl, 1182355794,
                        new J.n0_2(showLoginDialog, serverField, userField, passwordField, 7)), null,
                        FolderListState.SLOT_J,
                        D.b0_2.S(composerImpl, 401014511, new ServerFieldsContent(loginServer, loginUser, loginPassword, 1)),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composerImpl, 1772598, 0, 16276);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582726230);
            MutableState textValue;
            // epgUrl edit block, gated by showTextDialog through isSectionExpanded. Its confirm
            // slot holds the view model, the edit buffer and the flag, and TextSettingsFields
            // variant 2 works on the buffer. textValue is assigned in both branches because the
            // content lambda at the bottom always needs it.
            if (isSectionExpanded(showTextDialog)) {
                composerImpl.startReplaceableGroup(-1582726154);
                Object dismissCached = composerImpl.rememberedValue();
                if (dismissCached == empty) {
                    dismissCached = androidx.media3.common.t_2.y(showTextDialog, 11, composerImpl);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.endReplaceableGroup();
                J.o_2.a(onDismiss, D.b0_2.S(composerImpl, 1052354389,
                        new SettingsSectionContent(settingsViewModel, textValue = textValueState, showTextDialog, 1)),
                        null, D.b0_2.S(composerImpl, -900195565, new TextSettingsFields(showTextDialog, 1)), null,
                        FolderListState.SLOT_M, D.b0_2.S(composerImpl, -1681536848, new TextSettingsFields(textValue, 2)),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composerImpl, 1772598, 0, 16276);
            } else {
                textValue = textValueState;
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582724930);
            // Two confirmation blocks, gated by showFirstConfirm (isErrorVisible) and
            // showSecondConfirm (isProgressVisible). Each passes its own flag into
            // SettingsContentLambda (variants 0 and 1) together with the view model. Each also
            // sets a 16-unit RoundedCornerShape and the dialogBackground colour explicitly.
            if (isErrorVisible(showFirstConfirm)) {
                long containerColor = ThemeColors.dialogBackground();
                RoundedCornerShape shape = C.f_2.b(16);
                composerImpl.startReplaceableGroup(-1582724850);
                Object dismissCached = composerImpl.rememberedValue();
                if (dismissCached == empty) {
                    dismissCached = androidx.media3.common.t_2.y(showFirstConfirm, 13, composerImpl);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.endReplaceableGroup();
                J.o_2.a(onDismiss, D.b0_2.S(composerImpl, -1030196970, new SettingsContentLambda(settingsViewModel,
                        showFirstConfirm, 0)), null,
                        D.b0_2.S(composerImpl, 1312220372, new TextSettingsFields(showFirstConfirm, 3)), null,
                        FolderListState.SLOT_P, FolderListState.SLOT_Q, shape, containerColor, 0L, 0L, 0L, 0.0F, null,
                        composerImpl, 1772598, 0, 15892);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1582723978);
            if (isProgressVisible(showSecondConfirm)) {
                long containerColor = ThemeColors.dialogBackground();
                RoundedCornerShape shape = C.f_2.b(16);
                composerImpl.startReplaceableGroup(-1582723896);
                Object dismissCached = composerImpl.rememberedValue();
                if (dismissCached == empty) {
                    dismissCached = androidx.media3.common.t_2.y(showSecondConfirm, 15, composerImpl);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.endReplaceableGroup();
                J.o_2.a(onDismiss, D.b0_2.S(composerImpl, 1182218967, new SettingsContentLambda(settingsViewModel,
                        showSecondConfirm, 1)), null,
                        D.b0_2.S(composerImpl, -770330987, new TextSettingsFields(showSecondConfirm, 4)), null,
                        FolderListState.SLOT_T, FolderListState.SLOT_U, shape, containerColor, 0L, 0L, 0L, 0.0F, null,
                        composerImpl, 1772598, 0, 15892);
            }
            composerImpl.endReplaceableGroup();
            // Playlist block, which runs while pendingPlaylist holds a Playlist. The y.i_2 confirm
            // slot holds the view model, that playlist and the state. PlaylistDialogLambda
            // variants 0 and 1 fill the two content slots, and the dismiss callback depends only
            // on pendingPlaylist.
            Playlist playlist = getSelectedPlaylist(pendingPlaylist);
            composerImpl.startReplaceableGroup(-1582722440);
            if (playlist != null) {
                long containerColor = ThemeColors.dialogBackground();
                RoundedCornerShape shape = C.f_2.b(16);
                composerImpl.startReplaceableGroup(-1249044897);
                Object dismissCached = composerImpl.rememberedValue();
                if (dismissCached == empty) {
                    dismissCached = androidx.media3.common.t_2.y(pendingPlaylist, 17, composerImpl);
                }
                Function0 onDismiss = (Function0) dismissCached;
                composerImpl.endReplaceableGroup();
                J.o_2.a(onDismiss, D.b0_2.S(composerImpl, 1435409740,
                        new y.i_2(settingsViewModel, playlist, pendingPlaylist, 8)), null,
                        D.b0_2.S(composerImpl, 1846158926, new TextSettingsFields(pendingPlaylist, 5)), null,
                        D.b0_2.S(composerImpl, -2038059184, new PlaylistDialogLambda(playlist, 0)),
                        D.b0_2.S(composerImpl, 314799057, new PlaylistDialogLambda(playlist, 1)), shape, containerColor,
                        0L, 0L, 0L, 0.0F, null, composerImpl, 1772598, 0, 15892);
            }
            composerImpl.endReplaceableGroup();
            long screenColor = ThemeColors.screenBackground();
            // Everything remembered above converges here. J.Q0_2.b gets onBack inside an o2.e_2
            // slot, the snackbar host inside an r.h_2 slot, the screen background colour, and a
            // SettingsSectionsContent lambda holding the states, launchers, device flag and
            // resolved callbacks. In that list, currentState carries getUpdaterState, and
            // textValue is the edit buffer rather than textState.
            J.Q0_2.b(null, D.b0_2.S(composerImpl, -623400691, new o2.e_2(onBack, 3)), null,
                    D.b0_2.S(composerImpl, -1287393009, new r.h_2(17, snackbarHostState)), null, 0, screenColor, 0L,
                    null,
                    D.b0_2.S(composerImpl, 1949153752,
                    new SettingsSectionsContent(savedState, settingsViewModel, context, fileLauncher, useBuiltInPicker,
                    pendingFileKind, showServerDialog, showLoginDialog, eventState, guideState, settingsState,
                    pendingPlaylist, playlistsState, optionState, layoutState, textState, importLauncher, textValue,
                    showTextDialog, accountState, extraState, filterState, manageCategoriesAction,
                    parentalPasswordAction, downloadsAction, backupRestoreAction, conciergeAction, remoteProfilesAction,
                    currentState, exportAction, folderLauncher, restoreLauncher, updateState, syncSettingsAction,
                    manageStreamsAction, showFirstConfirm, showSecondConfirm)), composerImpl, 805309488, 437);
        }
        // The restart lambda stores the resolved values together with the original changed,
        // changed1 and defaults. A later restart therefore sees the same defaults bits and
        // resolves omitted arguments the same way.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new k2.g0_2(onBack, remoteProfilesAction, syncSettingsAction, backupRestoreAction,
                    parentalPasswordAction, manageCategoriesAction, downloadsAction, manageStreamsAction,
                    conciergeAction, pickerUri, filePickerResolvedAction, settingsViewModel, changed, changed1,
                    defaults));
        }
    }

    /**
     * Each flag getter unboxes a Boolean, so a null value would throw NullPointerException; the
     * flags they read all start at FALSE. In SettingsScreen the mapping is: isFlagSet reads
     * showNameDialog, isBannerVisible showServerDialog, isHintVisible showLoginDialog,
     * isSectionExpanded showTextDialog, isErrorVisible showFirstConfirm, and isProgressVisible
     * showSecondConfirm. Go by these uses, not the names.
     */
    public static final boolean isFlagSet(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isBannerVisible(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Casts backupState's current value. Null means there is no preview block, and a value of
     * another type would fail the cast.
     */
    public static final BackupInfo backupInfoOf(MutableState state) {
        return (BackupInfo) state.getValue();
    }

    public static final boolean isHintVisible(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isSectionExpanded(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isErrorVisible(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isProgressVisible(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Returns the Playlist held in pendingPlaylist, or null when none is pending, which keeps the
     * playlist block off.
     */
    public static final Playlist getSelectedPlaylist(MutableState state) {
        return (Playlist) state.getValue();
    }

    /**
     * Returns pendingFileKind's value; null keeps the file-picker block off.
     */
    public static final FileKind fileKindOf(MutableState state) {
        return (FileKind) state.getValue();
    }

    /**
     * Shows a status line and an action button for the updater state. The four arguments fill
     * slots at bits 1-3, 4-6, 7-9 and 10-12.
     */
    public static final void UpdateStatus(UpdateState state, Function0 onCheckForUpdate, Function1 onDownloadAndInstall,
            Function0 onOpenInstallSettings, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1495123296);
        int dirty;
        // Bit 3, the state slot's stability bit, chooses changed() for equality or changedInstance
        // for identity when the caller left the slot open.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onCheckForUpdate) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onDownloadAndInstall) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onOpenInstallSettings) ? 2048 : 1024;
        }
        // 0x493 keeps the force bit and the low bit of each of the four slots. 1170 (0x492)
        // requires that low bit to be set in all four slots and the force bit to be clear.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // First part: a status line chosen by state. Idle and checking emit nothing. The
            // upToDate and installing singletons and the Failed, Available, NeedsPermission and
            // Downloading types each get their own text, and anything else gets an empty group.
            // Each branch opens and closes its own replaceable group with a distinct key, so
            // switching states does not misalign the slots.
            UpdateStatus idle = UpdateStatus.idle;
            boolean isIdle = app.graphics.M_2.n0(state, idle);
            UpdateStatus upToDate = UpdateStatus.upToDate;
            UpdateStatus installing = UpdateStatus.installing;
            Object empty = Composer.Companion.getEmpty();
            Modifier.Companion modifier = Modifier.Companion;
            UpdateStatus checking = UpdateStatus.checking;
            if (isIdle || app.graphics.M_2.n0(state, checking)) {
                composerImpl.startReplaceableGroup(202302747);
                composerImpl.endReplaceableGroup();
            } else if (app.graphics.M_2.n0(state, upToDate)) {
                composerImpl.startReplaceableGroup(202302866);
                TextStyle textStyle = ((Typography) composerImpl.consume(h2_2.a)).getBodyMedium();
                f2_2.b("Lumenview is up to date.", null, ThemeColors.textPrimary, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composerImpl, 6, 0, 65530);
                composerImpl.endReplaceableGroup();
            } else if (state instanceof Failed) {
                composerImpl.startReplaceableGroup(202302960);
                String message = ((Failed) state).message;
                TextStyle textStyle = ((Typography) composerImpl.consume(h2_2.a)).getBodyMedium();
                f2_2.b(message, null, ThemeColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, 0, 0, 65530);
                composerImpl.endReplaceableGroup();
            } else if (state instanceof Available) {
                composerImpl.startReplaceableGroup(202303100);
                String availableText = A.e_2.x("Version ", ((Available) state).release.version, " is available.");
                TextStyle textStyle = ((Typography) composerImpl.consume(h2_2.a)).getBodyMedium();
                f2_2.b(availableText, null, ThemeColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, textStyle, composerImpl, 0, 0, 65530);
                composerImpl.endReplaceableGroup();
            } else if (state instanceof NeedsPermission) {
                composerImpl.startReplaceableGroup(202303420);
                TextStyle textStyle = ((Typography) composerImpl.consume(h2_2.a)).getBodyMedium();
                f2_2.b("Allow Lumenview to install apps, then come back and install the update.", null,
                        ThemeColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, 6, 0, 65530);
                composerImpl.endReplaceableGroup();
            } else if (state instanceof Downloading) {
                composerImpl.startReplaceableGroup(202303539);
                Downloading downloading = (Downloading) state;
                Release asset = downloading.release;
                String version = asset.version;
                long sizeBytes = asset.sizeBytes;
                // Percent shown: bytesRead divided by sizeBytes as a float, passed to H.a_2.q with
                // 0 and 1, multiplied by 100 and cast to int, which truncates. Example: 3,000,000
                // of 12,000,000 bytes gives 0.25 and 25%. A size of 0 or less skips the division
                // and shows 0%.
                f2_2.b("Downloading " + version + "\u2026 "
                        + (int) ((sizeBytes > 0L ? H.a_2.q((float) downloading.bytesRead / sizeBytes, 0.0F, 1.0F)
                        : 0.0F) * 100) + "%", null, ThemeColors.textSecondary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8),
                        composerImpl);
                composerImpl.startReplaceableGroup(202303760);
                // The value source for J.I0_2.c captures state. It is rebuilt when the state slot
                // reads 4, or when stability bit 8 is set and changedInstance sees a new object.
                int stateChanged = (dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(state)) ? 0 : 1;
                Object progressCached = composerImpl.rememberedValue();
                if (stateChanged != 0 || progressCached == empty) {
                    progressCached = new y0.a_2(21, state);
                    composerImpl.updateRememberedValue(progressCached);
                }
                Function0 progress = (Function0) progressCached;
                composerImpl.endReplaceableGroup();
                J.I0_2.c(progress, androidx.compose.foundation.layout.d_2.e(modifier, 0.5F), ThemeColors.accent, 0L, 0,
                        composerImpl, 48, 24);
                composerImpl.endReplaceableGroup();
            } else if (app.graphics.M_2.n0(state, installing)) {
                composerImpl.startReplaceableGroup(202303949);
                f2_2.b("Confirm on the next screen if Android asks.", null, ThemeColors.textSecondary, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131066);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(202304029);
                composerImpl.endReplaceableGroup();
            }
            composerImpl.startReplaceableGroup(202304034);
            // The 8-unit gap is added for every state except idle and checking, the two that
            // emitted no status text above.
            if (!app.graphics.M_2.n0(state, idle) && !app.graphics.M_2.n0(state, checking)) {
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8),
                        composerImpl);
            }
            composerImpl.endReplaceableGroup();
            Arrangement.HorizontalOrVertical arrangement = w.l_2.g(12);
            Alignment.Vertical alignment = X.b_2.u;
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = w.j0_2.a(arrangement, alignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(modifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            // Node emission, repeated in every composable here: createNode builds a node from the
            // factory while the composer is inserting, and useNode reuses the existing node on
            // later passes. The compound key goes through r.a_2.w only when inserting or when the
            // remembered key differs according to M_2.n0.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            String label;
            // Button label by state; idle, upToDate and Failed all offer a fresh check. A state
            // outside the seven handled cases throws NoWhenBranchMatchedException here, after the
            // status part has already emitted.
            if (app.graphics.M_2.n0(state, idle) || app.graphics.M_2.n0(state, upToDate) || state instanceof Failed) {
                label = "Check for updates";
            } else if (app.graphics.M_2.n0(state, checking)) {
                label = "Checking\u2026";
            } else if (state instanceof Available) {
                label = "Download and install";
            } else if (state instanceof NeedsPermission) {
                label = "Allow installs";
            } else if (state instanceof Downloading) {
                label = "Downloading\u2026";
            } else {
                if (!app.graphics.M_2.n0(state, installing)) {
                    throw new NoWhenBranchMatchedException();
                }
                label = "Installing\u2026";
            }
            composerImpl.startReplaceableGroup(-1953414292);
            int stateBits = dirty & 0xe;
            // onAction captures state and all three callbacks, so it is rebuilt when any of their
            // slots reports a change. That means state via 4 or a new instance, onCheckForUpdate
            // via 32, onDownloadAndInstall via 256, and onOpenInstallSettings via 2048.
            int stateOrCheckChanged = (stateBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(state)) ? 0 : 1)
                    | ((dirty & 0x70) == 32 ? 1 : 0);
            int downloadBits = dirty & 0x380;
            int actionChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0) | (stateOrCheckChanged | (downloadBits == 256 ? 1 : 0));
            Object actionCached = composerImpl.rememberedValue();
            if (actionChanged != 0 || actionCached == empty) {
                actionCached = new app.actions.P_2(state, onCheckForUpdate, onDownloadAndInstall, onOpenInstallSettings, 13);
                composerImpl.updateRememberedValue(actionCached);
            }
            Function0 onAction = (Function0) actionCached;
            composerImpl.endReplaceableGroup();
            // Available and NeedsPermission get ButtonVariant.Primary; every other state gets
            // Secondary. In the defaults mask 244, bits 2 and 4 to 7 are set: the fourth argument
            // (the variant) is supplied, while the sixth (the false) is left to its default.
            app.graphics.M_2.J(label, onAction, null,
                    !(state instanceof Available) && !(state instanceof NeedsPermission)
                    ? ButtonVariant.Secondary : ButtonVariant.Primary, null, false,
                    null, null, composerImpl, 0, 244);
            composerImpl.startReplaceableGroup(-1953413606);
            // An extra 18-unit J.I0_2.b element follows the button only while the state is
            // checking or installing.
            if (app.graphics.M_2.n0(state, checking) || app.graphics.M_2.n0(state, installing)) {
                J.I0_2.b(androidx.compose.foundation.layout.d_2.l(modifier, 18), 0L, 2, 0L, 0, composerImpl, 390, 26);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(202305848);
            // NeedsPermission adds a second "Install update" button. Its ActionCallback (variant
            // 8) holds onDownloadAndInstall and state and is rebuilt when either changes. Its
            // mask, 252, also sets bit 5, so the false in the sixth place is not used.
            if (state instanceof NeedsPermission) {
                composerImpl.startReplaceableGroup(-1953413310);
                int downloadChanged = downloadBits == 256 ? 1 : 0;
                int installChanged = (stateBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(state)) ? 0 : 1)
                        | downloadChanged;
                Object installCached = composerImpl.rememberedValue();
                if (installChanged != 0 || installCached == empty) {
                    installCached = new ActionCallback(onDownloadAndInstall, 8, state);
                    composerImpl.updateRememberedValue(installCached);
                }
                Function0 onInstall = (Function0) installCached;
                composerImpl.endReplaceableGroup();
                app.graphics.M_2.J("Install update", onInstall, null, null, null, false, null, null, composerImpl, 6, 252);
            }
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new T.b_2(state, onCheckForUpdate, onDownloadAndInstall, onOpenInstallSettings, changed, 2));
        }
    }

    /**
     * Puts label and value side by side in one full-width row. The label uses textSecondary; the
     * value uses textPrimary with medium weight. Both use bodyMedium.
     */
    public static final void LabeledValue(String label, String value, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2138871095);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirtyAll adds the value slot (bits 4-6). The 0x13/18 test then skips only when both
        // slots are marked unchanged and the force bit is clear.
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composerImpl.changed(value) ? 32 : 16) : dirty;
        if ((dirtyAll & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier rowModifier = androidx.compose.foundation.layout.a_2.r(
                    androidx.compose.foundation.layout.d_2.e(Modifier.Companion, 1.0F), 0.0F, 3, 1);
            Arrangement.HorizontalOrVertical arrangement = w.l_2.f;
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = w.j0_2.a(arrangement, X.b_2.t, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(rowModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            long labelColor = ThemeColors.textSecondary;
            ProvidableCompositionLocal typography = h2_2.a;
            // Each text call receives its own argument's slot at bits 1-3. The label's slot
            // already sits there, so dirtyAll & 0xe passes it straight through.
            f2_2.b(label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((Typography) composerImpl.consume(typography)).getBodyMedium(), composerImpl, dirtyAll & 0xe, 0, 65530);
            long valueColor = ThemeColors.textPrimary;
            TextStyle valueStyle = ((Typography) composerImpl.consume(typography)).getBodyMedium();
            // The value's slot is shifted down by 3. Example: a value slot of 32 (different)
            // becomes 4 after >> 3 & 0xe. The added 0x30000 sets both low bits of the sixth
            // argument's slot (bits 16-18), marking the fixed font weight as unchanging.
            f2_2.b(value, null, valueColor, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    valueStyle, composerImpl, dirtyAll >> 3 & 0xe | 0x30000, 0, 65498);
            r.a_2.A(composerImpl, false, true, false, false);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new t.y_2(label, value, changed, 12));
        }
    }

    /**
     * One row: a "−30 min" button, the current offset text, a "+30 min" button, and a Reset button
     * when the offset is non-zero. The button callbacks are built around onOffsetChange.
     */
    public static final void TimeShiftControls(int offsetMinutes, Function1 onOffsetChange, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(389121002);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(offsetMinutes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onOffsetChange) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Alignment.Vertical alignment = X.b_2.u;
            Arrangement.HorizontalOrVertical arrangement = w.l_2.g(12);
            composerImpl.startReplaceableGroup(693286680);
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = w.j0_2.a(arrangement, alignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(modifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(128967778);
            int callbackBits = dirty & 0x70;
            int offsetBits = dirty & 0xe;
            // The minus and plus lambdas capture offsetMinutes. Each is rebuilt when the offset
            // slot reads 4 or the callback slot reads 32; otherwise the remembered one is reused.
            int minusChanged = (offsetBits == 4 ? 1 : 0) | (callbackBits == 32 ? 1 : 0);
            Object minusCached = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (minusChanged != 0 || minusCached == empty) {
                minusCached = new app.flix.ui.E_2(offsetMinutes, 3, onOffsetChange);
                composerImpl.updateRememberedValue(minusCached);
            }
            Function0 onMinus = (Function0) minusCached;
            composerImpl.endReplaceableGroup();
            // The minus button is enabled only above −720 and the plus button only below +720, so
            // at −720 minus is disabled while plus stays enabled. Mask 220 leaves bit 5 clear, so
            // this bound really reaches the sixth argument.
            app.graphics.M_2.J("\u221230 min", onMinus, null, null, null, offsetMinutes > -720, null, null, composerImpl, 6, 220);
            String offsetText;
            // With an offset of 0 the text reads "As published". Otherwise the sign is "+" or
            // U+2212, and the absolute value splits into hours and minutes. For example, 45 gives
            // "+45 min", −60 gives "−1 h", and 150 gives "+2 h 30 min".
            if (offsetMinutes == 0) {
                offsetText = "As published";
            } else {
                String sign;
                if (offsetMinutes > 0) {
                    sign = "+";
                } else {
                    sign = "\u2212";
                }
                int abs = Math.abs(offsetMinutes);
                int hours = abs / 60;
                int minutes = abs % 60;
                offsetText = hours == 0 ? sign + minutes + " min"
                        : minutes == 0 ? sign + hours + " h" : sign + hours + " h " + minutes + " min";
            }
            TextStyle textStyle = ((Typography) composerImpl.consume(h2_2.a)).getTitleMedium();
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            long color = ThemeColors.textPrimary;
            f2_2.b(offsetText, androidx.compose.foundation.layout.d_2.q(modifier, 120, 0.0F, 2), color, 0L, null,
                    fontWeight, null, 0L, null, app.graphics.ComposeBridge.centerAlign(), 0L, 0, false, 0, 0, null, textStyle, composerImpl,
                    196656, 0, 64984);
            composerImpl.startReplaceableGroup(128968176);
            int plusChanged = (offsetBits == 4 ? 1 : 0) | (callbackBits == 32 ? 1 : 0);
            Object plusCached = composerImpl.rememberedValue();
            if (plusChanged != 0 || plusCached == empty) {
                plusCached = new app.flix.ui.E_2(offsetMinutes, 4, onOffsetChange);
                composerImpl.updateRememberedValue(plusCached);
            }
            Function0 onPlus = (Function0) plusCached;
            composerImpl.endReplaceableGroup();
            app.graphics.M_2.J("+30 min", onPlus, null, null, null, offsetMinutes < 720, null, null, composerImpl, 6, 220);
            composerImpl.startReplaceableGroup(-1415829362);
            // Reset appears only for a non-zero offset. Its callback does not capture the offset,
            // so only the callback slot (32) forces a rebuild. Mask 252 leaves its sixth argument
            // to the default.
            if (offsetMinutes != 0) {
                composerImpl.startReplaceableGroup(128968292);
                int resetChanged = callbackBits == 32 ? 1 : 0;
                Object resetCached = composerImpl.rememberedValue();
                Function0 onReset = (Function0) (resetChanged != 0 || resetCached == empty
                        ? androidx.media3.common.t_2.x(23, onOffsetChange, composerImpl) : resetCached);
                composerImpl.endReplaceableGroup();
                app.graphics.M_2.J("Reset", onReset, null, null, null, false, null, null, composerImpl, 6, 252);
            }
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new k2.z0_2(offsetMinutes, changed, onOffsetChange));
        }
    }

    /**
     * After a 4-unit gap, shows "Last refresh: " followed by formatRelativeTime of timestamp. The
     * skip test (flags & 3) == 2 needs the timestamp slot's low bit set and the force bit clear.
     */
    public static final void LastRefreshLabel(long timestamp, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1888898014);
        if ((((changed & 6) == 0 ? (composerImpl.changed(timestamp) ? 4 : 2) | changed : changed) & 3) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Nothing is shown before the first refresh.
            if (timestamp <= 0L) {
                // This early exit must close the restart group and register its own restart lambda
                // (LastRefreshRestart variant 0), because returning skips the shared close at the
                // bottom. Without it the groups would be left unbalanced.
                ScopeUpdateScope scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new LastRefreshRestart(changed, timestamp, 0));
                }
                return;
            }
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(Modifier.Companion, 4),
                    composerImpl);
            String text = r.a_2.m("Last refresh: ", formatRelativeTime(timestamp));
            TextStyle textStyle = ((Typography) composerImpl.consume(h2_2.a)).getBodySmall();
            f2_2.b(text, null, ThemeColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, 0, 0, 65530);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LastRefreshRestart(changed, timestamp, 1));
        }
    }

    /**
     * A full-width card with 8-unit corners and cardBackground. Its r.j_2 content (variant 7)
     * receives the playlist, both callbacks and a date format. The 0x93/146 test skips only when
     * all three slots are unchanged.
     */
    public static final void PlaylistUpdatedLabel(Playlist playlist, Function0 onFirstAction, Function0 onSecondAction,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-701052139);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(playlist) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onFirstAction) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composerImpl.changedInstance(onSecondAction) ? 256 : 128) : dirty) & 0x93) == 146
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // A new SimpleDateFormat is made on every composition that is not skipped, using the
            // default locale. The pattern gives an abbreviated month, two-digit day, four-digit
            // year, and 24-hour hour and minute.
            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
            D.b0_2.b(androidx.compose.foundation.layout.d_2.e(Modifier.Companion, 1.0F), C.f_2.b(8),
                    J.W_2.b(ThemeColors.cardBackground, composerImpl, 0), null, null,
                    D.b0_2.S(composerImpl, 1820122083, new r.j_2(playlist, onFirstAction, onSecondAction, format, 7)),
                    composerImpl, 196614, 24);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new z.L_2(changed, 12, playlist, onFirstAction, onSecondAction));
        }
    }

    /**
     * Lists every guide section as a focusable header. Only the open section lists its
     * button/description pairs, and since one stored title decides which section is open, at most
     * one is open at a time.
     */
    public static final void RemoteControlHelp(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1985353961);
        // There are no arguments, so changed == 0 means only that the force bit is clear; the
        // composition is then skipped whenever the composer allows it.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceableGroup(1559751078);
            // expandedSection holds the open section's title, or null when every section is
            // closed.
            Object expandedCached = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            if (expandedCached == empty) {
                expandedCached = D.b0_2.p0(null, policy);
                composerImpl.updateRememberedValue(expandedCached);
            }
            State expandedSection = (MutableState) expandedCached;
            composerImpl.endReplaceableGroup();
            float smallSpacing = 4;
            Arrangement.HorizontalOrVertical arrangement = w.l_2.g(smallSpacing);
            composerImpl.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion;
            Alignment.Horizontal startAlignment = X.b_2.w;
            MeasurePolicy measurePolicy = w.y_2.a(arrangement, startAlignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(modifier);
            boolean validApplier = composerImpl.getApplier() instanceof Applier;
            if (!validApplier) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(1559751209);
            for (Map.Entry entry : (Set<Map.Entry>) remoteControlGuide.entrySet()) {
                String title = (String) entry.getKey();
                Iterable actions = (List) entry.getValue();
                // A section is open exactly when its title equals the stored value. One stored
                // value can match only one distinct title.
                boolean expanded = app.graphics.M_2.n0((String) expandedSection.getValue(), title);
                composerImpl.startReplaceableGroup(-1259953824);
                // Each header gets its own focus flag because rememberedValue is reached at a new
                // slot on every pass of the loop. That slot-to-section pairing holds only while
                // the guide's entries stay the same, and nothing shown here changes them.
                Object focusedCached = composerImpl.rememberedValue();
                if (focusedCached == empty) {
                    focusedCached = D.b0_2.p0(Boolean.FALSE, policy);
                    composerImpl.updateRememberedValue(focusedCached);
                }
                MutableState focused = (MutableState) focusedCached;
                composerImpl.endReplaceableGroup();
                Modifier fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0F);
                float cornerRadius = 8;
                Modifier clipped = androidx.compose.ui.draw.a_2.b(fullWidth, C.f_2.b(cornerRadius));
                composerImpl.startReplaceableGroup(-1259953576);
                // The toggle captures expanded and title, so it is rebuilt when either changes; it
                // is also built with expandedSection.
                boolean toggleChanged = composerImpl.changed(expanded) | composerImpl.changed(title);
                Object toggleCached = composerImpl.rememberedValue();
                if (toggleChanged || toggleCached == empty) {
                    toggleCached = new D.E_2(expanded, title, expandedSection, 5);
                    composerImpl.updateRememberedValue(toggleCached);
                }
                Function0 onToggle = (Function0) toggleCached;
                Object focusCallbackCached = r.a_2.k(composerImpl, false, -1259953478);
                if (focusCallbackCached == empty) {
                    focusCallbackCached = androidx.media3.common.t_2.u(focused, 13, composerImpl);
                }
                Function1 onFocusChanged = (Function1) focusCallbackCached;
                composerImpl.endReplaceableGroup();
                State focusState = focused;
                // The header's modifier chain: clipped to 8-unit rounded corners, passed through
                // H.b_2.n3 with onToggle and onFocusChanged, given cardBackground when open
                // (d0.r_2.f otherwise), then passed through H.b_2.p3 with the focus flag, and
                // finally given 12 units through a_2.p.
                Modifier sectionModifier = androidx.compose.foundation.layout.a_2.p(H.b_2.p3(
                        androidx.compose.foundation.a_2.d(H.b_2.n3(clipped, onToggle, null, onFocusChanged, composerImpl,
                        24576, 6), expanded ? ThemeColors.cardBackground : d0.r_2.f, C.f_2.b(cornerRadius)),
                        (Boolean) focusState.getValue(), C.f_2.b(cornerRadius), 0.0F, composerImpl, 0, 12), 12);
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy sectionPolicy = w.y_2.a(w.l_2.c, startAlignment, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int sectionKey = composerImpl.getCompoundKeyHash();
                CompositionLocalMap sectionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Function0 sectionFactory = r0.k_2.b;
                Function3 sectionSkippable = androidx.compose.ui.layout.a_2.i(sectionModifier);
                if (!validApplier) {
                    D.b0_2.h0();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(sectionFactory);
                } else {
                    composerImpl.useNode();
                }
                Function2 setMeasurePolicy = r0.k_2.e;
                D.b0_2.y0(composerImpl, sectionPolicy, setMeasurePolicy);
                Function2 setLocalMap = r0.k_2.d;
                D.b0_2.y0(composerImpl, sectionLocalMap, setLocalMap);
                Function2 setSectionKey = r0.k_2.f;
                if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), sectionKey)) {
                    r.a_2.w(sectionKey, composerImpl, sectionKey, setSectionKey);
                }
                r.a_2.x(0, sectionSkippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
                Alignment.Vertical centerAlignment = X.b_2.u;
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy headerPolicy = w.j0_2.a(w.l_2.a, centerAlignment, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int headerKey = composerImpl.getCompoundKeyHash();
                CompositionLocalMap headerLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Function3 headerSkippable = androidx.compose.ui.layout.a_2.i(modifier);
                if (!validApplier) {
                    D.b0_2.h0();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(sectionFactory);
                } else {
                    composerImpl.useNode();
                }
                D.b0_2.y0(composerImpl, headerPolicy, setMeasurePolicy);
                D.b0_2.y0(composerImpl, headerLocalMap, setLocalMap);
                if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), headerKey)) {
                    r.a_2.w(headerKey, composerImpl, headerKey, setSectionKey);
                }
                r.a_2.x(0, headerSkippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
                // The arrow is drawn with titleColor while it still holds accent. Only afterwards
                // is titleColor switched to textPrimary for an unfocused header, so the arrow
                // always stays accent and the title is accent only while focused.
                String arrow = expanded ? "\u25be" : "\u25b8";
                ProvidableCompositionLocal typography = h2_2.a;
                TextStyle arrowStyle = ((Typography) composerImpl.consume(typography)).getBodyMedium();
                long titleColor = ThemeColors.accent;
                float arrowWidth = 20;
                f2_2.b(arrow, androidx.compose.foundation.layout.d_2.p(modifier, arrowWidth), titleColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, arrowStyle, composerImpl, 48, 0, 65528);
                TextStyle titleStyle = ((Typography) composerImpl.consume(typography)).getTitleSmall();
                if (!(Boolean) focusState.getValue()) {
                    titleColor = ThemeColors.textPrimary;
                }
                f2_2.b(title, null, titleColor, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composerImpl, 196608, 0, 65498);
                r.a_2.A(composerImpl, false, true, false, false);
                composerImpl.startReplaceableGroup(2127650828);
                // Only the open section gets rows: an 8-unit gap (cornerRadius reused as a size),
                // then one row per RemoteAction. Each row is offset by the 20-unit arrow width
                // with 4 units above and below. The button text sits at a 180-unit width in accent
                // with medium weight, and the description is in textSecondary.
                if (expanded) {
                    androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.d_2.g(modifier, cornerRadius), composerImpl);
                    for (RemoteAction action : (Iterable<RemoteAction>) actions) {
                        Modifier actionModifier = androidx.compose.foundation.layout.a_2.t(
                                androidx.compose.foundation.layout.d_2.e(modifier, 1.0F), arrowWidth, smallSpacing,
                                0.0F, smallSpacing, 4);
                        composerImpl.startReplaceableGroup(693286680);
                        MeasurePolicy actionPolicy = w.j0_2.a(w.l_2.a, X.b_2.t, composerImpl);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int actionKey = composerImpl.getCompoundKeyHash();
                        CompositionLocalMap actionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                        Function0 actionFactory = r0.k_2.b;
                        Function3 actionSkippable = androidx.compose.ui.layout.a_2.i(actionModifier);
                        if (!validApplier) {
                            D.b0_2.h0();
                            throw null;
                        }
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(actionFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        D.b0_2.y0(composerImpl, actionPolicy, r0.k_2.e);
                        D.b0_2.y0(composerImpl, actionLocalMap, r0.k_2.d);
                        Function2 setActionKey = r0.k_2.f;
                        if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), actionKey)) {
                            r.a_2.w(actionKey, composerImpl, actionKey, setActionKey);
                        }
                        r.a_2.x(0, actionSkippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
                        String key = action.button;
                        ProvidableCompositionLocal actionTypography = h2_2.a;
                        TextStyle keyStyle = ((Typography) composerImpl.consume(actionTypography)).getBodySmall();
                        long keyColor = ThemeColors.accent;
                        FontWeight keyWeight = FontWeight.Companion.getMedium();
                        f2_2.b(key, androidx.compose.foundation.layout.d_2.p(modifier, 180), keyColor, 0L, null,
                                keyWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, keyStyle, composerImpl,
                                196656, 0, 65496);
                        TextStyle descriptionStyle = ((Typography) composerImpl.consume(actionTypography)).getBodySmall();
                        long descriptionColor = ThemeColors.textSecondary;
                        f2_2.b(action.action, null, descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, descriptionStyle, composerImpl, 0, 0, 65530);
                        r.a_2.A(composerImpl, false, true, false, false);
                    }
                }
                r.a_2.A(composerImpl, false, false, true, false);
                composerImpl.endReplaceableGroup();
            }
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new i2.f_2(changed, 3));
        }
    }

    /**
     * One chip per option, with 8 and 4 passed as the horizontal and vertical arrangements. Each
     * option is a Pair of value and label. A chip is selected when M_2.n0 matches selected against
     * its value, and its click callback is an ActionCallback (variant 9) built from onSelect and
     * that value.
     */
    public static final void ChipRow(List options, Object selected, Function1 onSelect, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1162925677);
        int dirty;
        if ((changed & 6) == 0) {
            // The options and selected slots use their stability bits (8 and 0x40) to choose
            // between equality (changed) and identity (changedInstance).
            dirty = (((changed & 8) == 0 ? composerImpl.changed(options) : composerImpl.changedInstance(options)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composerImpl.changed(selected) : composerImpl.changedInstance(selected)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onSelect) ? 256 : 128;
        }
        if ((dirty & 0x93) != 146 || !composerImpl.getSkipping()) {
            Arrangement.HorizontalOrVertical horizontalArrangement = w.l_2.g(8);
            Arrangement.HorizontalOrVertical verticalArrangement = w.l_2.g(4);
            composerImpl.startReplaceableGroup(1098475987);
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = w.L_2.c(horizontalArrangement, verticalArrangement, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(modifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(920070307);
            Iterator iterator = options.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                // callbackChanged is reset to true on every pass and cleared unless the onSelect
                // slot reads 256. Each chip's callback is therefore rebuilt when onSelect changed
                // or when its own option value is a new instance.
                boolean callbackChanged = true;
                if (!hasNext) {
                    break;
                }
                Pair option = (Pair) iterator.next();
                Object optionValue = option.getFirst();
                String optionLabel = (String) option.getSecond();
                boolean isSelected = app.graphics.M_2.n0(selected, optionValue);
                composerImpl.startReplaceableGroup(-685624095);
                if ((dirty & 0x380) != 256) {
                    callbackChanged = false;
                }
                boolean clickChanged = callbackChanged | composerImpl.changedInstance(optionValue);
                Object clickCached = composerImpl.rememberedValue();
                if (clickChanged || clickCached == L.m_2.k) {
                    clickCached = new ActionCallback(onSelect, 9, optionValue);
                    composerImpl.updateRememberedValue(clickCached);
                }
                Function0 onClick = (Function0) clickCached;
                composerImpl.endReplaceableGroup();
                ComposableLambda labelContent = D.b0_2.S(composerImpl, 916654022, new app.graphics.T_2(optionLabel, 5));
                float chipDefault = J.c0_2.a;
                // J.c0_2.a builds the colour argument with ThemeColors.highlight in its second
                // place.
                J.L_2.a(isSelected, onClick, labelContent, null, false, null, null, null,
                        J.c0_2.a(0L, ThemeColors.highlight, 0L, composerImpl, 3967), null, null, null, composerImpl,
                        384, 0, 3832);
            }
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new z.L_2(changed, 13, options, selected, onSelect));
        }
    }

    /**
     * A full-width row: title and optional subtitle on the left, the E1.a element on the right,
     * with the whole row as the click target. The click callback (B.b_2 variant 2) is built from
     * onCheckedChange and the current checked value. An omitted subtitle becomes null and no
     * subtitle line is drawn.
     */
    public static final void SettingsSwitchRow(String title, String subtitle, boolean checked,
            Function1 onCheckedChange, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(758259174);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int subtitleDefault = defaults & 2;
        String currentSubtitle;
        if (subtitleDefault != 0) {
            dirty |= 0x30;
            currentSubtitle = subtitle;
        } else if ((changed & 0x30) == 0) {
            currentSubtitle = subtitle;
            dirty |= composerImpl.changed(subtitle) ? 32 : 16;
        } else {
            currentSubtitle = subtitle;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(checked) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onCheckedChange) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (subtitleDefault != 0) {
                currentSubtitle = null;
            }
            composerImpl.startReplaceableGroup(37253318);
            Object focusedCached = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusedCached == empty) {
                focusedCached = D.b0_2.p0(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(focusedCached);
            }
            MutableState focused = (MutableState) focusedCached;
            composerImpl.endReplaceableGroup();
            float cornerRadius = 10;
            RoundedCornerShape shape = C.f_2.b(cornerRadius);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier clipped = androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.e(modifier, 1.0F),
                    shape);
            composerImpl.startReplaceableGroup(37253537);
            // The click callback captures checked, so it is rebuilt when the checked slot reads
            // 256 or the callback slot reads 2048. Otherwise the remembered callback would still
            // hold the old checked value.
            int clickChanged = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object clickCached = composerImpl.rememberedValue();
            if (clickChanged != 0 || clickCached == empty) {
                clickCached = new B.b_2(onCheckedChange, checked, 2);
                composerImpl.updateRememberedValue(clickCached);
            }
            Function0 onClick = (Function0) clickCached;
            Object focusCallbackCached = r.a_2.k(composerImpl, false, 37253601);
            Function1 onFocusChanged = (Function1) (focusCallbackCached == empty
                    ? androidx.media3.common.t_2.u(focused, 14, composerImpl) : focusCallbackCached);
            composerImpl.endReplaceableGroup();
            // The focus flag picks the colour (focusBorder when focused, d0.r_2.f otherwise) and
            // is also passed to H.b_2.p3. The final padding call gets 12 and cornerRadius, which
            // is 10.
            Modifier rowModifier = androidx.compose.foundation.layout.a_2.q(H.b_2.p3(androidx.compose.foundation.a_2.d(
                    H.b_2.n3(clipped, onClick, null, onFocusChanged, composerImpl, 24576, 6),
                    ((Boolean) focused.getValue()).booleanValue() ? ThemeColors.focusBorder : d0.r_2.f, shape),
                    (Boolean) focused.getValue(), shape, 0.0F, composerImpl, 0, 12), 12, cornerRadius);
            Alignment.Vertical centerAlignment = X.b_2.u;
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = w.j0_2.a(w.l_2.a, centerAlignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(rowModifier);
            boolean validApplier = composerImpl.getApplier() instanceof Applier;
            if (!validApplier) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = r0.k_2.e;
            D.b0_2.y0(composerImpl, measurePolicy, setMeasurePolicy);
            Function2 setLocalMap = r0.k_2.d;
            D.b0_2.y0(composerImpl, localMap, setLocalMap);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            // The text column carries a LayoutWeightElement with fill set to true, so it takes the
            // width left over after the 16-unit gap and the E1.a element.
            LayoutWeightElement weightElement = new LayoutWeightElement(H.a_2.n(1.0F, Float.MAX_VALUE), true);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = w.y_2.a(w.l_2.c, X.b_2.w, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Function3 columnSkippable = androidx.compose.ui.layout.a_2.i(weightElement);
            if (!validApplier) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, columnPolicy, setMeasurePolicy);
            D.b0_2.y0(composerImpl, columnLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), columnKey)) {
                r.a_2.w(columnKey, composerImpl, columnKey, setCompositeKey);
            }
            r.a_2.x(0, columnSkippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            ProvidableCompositionLocal typography = h2_2.a;
            TextStyle titleStyle = ((Typography) composerImpl.consume(typography)).getBodyLarge();
            f2_2.b(title, null, ThemeColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composerImpl, dirty & 0xe, 0, 65530);
            composerImpl.startReplaceableGroup(-1781306955);
            if (currentSubtitle != null) {
                TextStyle subtitleStyle = ((Typography) composerImpl.consume(typography)).getBodySmall();
                f2_2.b(currentSubtitle, null, ThemeColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composerImpl, dirty >> 3 & 0xe, 0, 65530);
            }
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 16),
                    composerImpl);
            // E1.a receives checked with its slot moved from bits 7-9 down to 1-3 (>> 6 & 0xe).
            // The 0x30 marks its null second argument as unchanging.
            E1.a(checked, null, null, null, false, null, null, composerImpl, dirty >> 6 & 0xe | 0x30, 124);
            r.a_2.A(composerImpl, false, true, false, false);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps currentSubtitle, which is null when the subtitle was
            // omitted, together with the original defaults bits.
            scope.updateScope(new w.w_2(title, currentSubtitle, checked, onCheckedChange, changed, defaults, 3));
        }
    }

    /**
     * A full-width column: the title in titleLarge semibold, an optional subtitle in bodySmall, a
     * 12-unit gap, then the caller's content. An omitted subtitle becomes null and is not drawn.
     */
    public static final void SettingsItemRow(String title, String subtitle, Function2 content, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-754713735);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int subtitleDefault = defaults & 2;
        String currentSubtitle;
        if (subtitleDefault != 0) {
            dirty |= 0x30;
            currentSubtitle = subtitle;
        } else if ((changed & 0x30) == 0) {
            currentSubtitle = subtitle;
            dirty |= composerImpl.changed(subtitle) ? 32 : 16;
        } else {
            currentSubtitle = subtitle;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (subtitleDefault != 0) {
                currentSubtitle = null;
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0F);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = w.y_2.a(w.l_2.c, X.b_2.w, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(fullWidth);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            ProvidableCompositionLocal typography = h2_2.a;
            TextStyle titleStyle = ((Typography) composerImpl.consume(typography)).getTitleLarge();
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            f2_2.b(title, null, ThemeColors.textPrimary, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, titleStyle, composerImpl, dirty & 0xe | 0x30000, 0, 65498);
            composerImpl.startReplaceableGroup(-938725997);
            if (currentSubtitle != null) {
                TextStyle subtitleStyle = ((Typography) r.a_2.l(modifier, 4, composerImpl, typography)).getBodySmall();
                f2_2.b(currentSubtitle, null, ThemeColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composerImpl, dirty >> 3 & 0xe, 0, 65530);
            }
            composerImpl.endReplaceableGroup();
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 12),
                    composerImpl);
            // content runs through r.a_2.v with its own slot moved from bits 7-9 down to 1-3.
            r.a_2.v(dirty >> 6 & 0xe, content, composerImpl, false, true);
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new z.v_2(title, currentSubtitle, content, changed, defaults, 14));
        }
    }

    /**
     * A vertical list of every SettingsSection entry, each as a full-width surface. The entry
     * equal to selected is highlighted and gets the SelectedSection focus target. Each click
     * callback is an ActionCallback (variant 10) built from onSelect and that entry. The caller's
     * modifier, or Modifier when omitted, gets panelBackground with d0.J_2.a.
     */
    public static final void OptionChips(SettingsSection selected, Function1 onSelect, Modifier modifier, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1321307358);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onSelect) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 0x93) != 146 || !composerImpl.getSkipping()) {
            Modifier.Companion baseModifier = Modifier.Companion;
            if (modifierDefault != 0) {
                currentModifier = baseModifier;
            }
            Modifier background = androidx.compose.foundation.a_2.d(currentModifier, ThemeColors.panelBackground,
                    d0.J_2.a);
            float startPadding = ThemeDimens.contentPadding;
            float cornerRadius = 10;
            float verticalPadding = 12;
            // The padding call gets contentPadding, 12, cornerRadius and 12. The value named
            // cornerRadius (10) is therefore one of the four paddings as well as each surface's
            // corner radius.
            Modifier columnModifier = androidx.compose.foundation.a_2.p(androidx.compose.foundation.layout.a_2.s(
                    background, startPadding, verticalPadding, cornerRadius, verticalPadding),
                    androidx.compose.foundation.a_2.n(composerImpl));
            Arrangement.HorizontalOrVertical arrangement = w.l_2.g(6);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = w.y_2.a(arrangement, X.b_2.w, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = r0.k_2.b;
            Function3 skippable = androidx.compose.ui.layout.a_2.i(columnModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                D.b0_2.h0();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e);
            D.b0_2.y0(composerImpl, localMap, r0.k_2.d);
            Function2 setCompositeKey = r0.k_2.f;
            if (composerImpl.getInserting() || !app.graphics.M_2.n0(composerImpl.rememberedValue(), compositeKey)) {
                r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey);
            }
            r.a_2.x(0, skippable, L.O0_2.a(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(-400329428);
            Iterator iterator = SettingsSection.getEntries().iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                boolean callbackChanged = true;
                if (!hasNext) {
                    break;
                }
                SettingsSection option = (SettingsSection) iterator.next();
                boolean isSelected;
                // Enum constants compare by identity, so exactly one entry matches a non-null
                // selected, and a null selected matches none.
                if (option == selected) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }
                Modifier fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0F);
                composerImpl.startReplaceableGroup(1840595720);
                // The H.b_2.h3 call happens only for the selected entry, so it sits in its own
                // replaceable group. That keeps the slots that follow aligned when the selection
                // moves.
                Modifier focusModifier = isSelected
                        ? H.b_2.h3(438, composerImpl, baseModifier, SettingsFocusTargets.SelectedSection, true)
                        : baseModifier;
                composerImpl.endReplaceableGroup();
                Modifier itemModifier = fullWidth.then(focusModifier);
                composerImpl.startReplaceableGroup(-1956895084);
                if ((dirty & 0x70) != 32) {
                    callbackChanged = false;
                }
                boolean clickChanged = callbackChanged | composerImpl.changed(option);
                Object clickCached = composerImpl.rememberedValue();
                if (clickChanged || clickCached == L.m_2.k) {
                    clickCached = new ActionCallback(onSelect, 10, option);
                    composerImpl.updateRememberedValue(clickCached);
                }
                Function0 onClick = (Function0) clickCached;
                composerImpl.endReplaceableGroup();
                RoundedCornerShape shape = C.f_2.b(cornerRadius);
                // A selected entry gets highlight passed through d0.r_2.c with 0.16F for the
                // container and 0.55F for the border. An unselected entry gets d0.r_2.f for both.
                long containerColor = isSelected ? d0.r_2.c(ThemeColors.highlight, 0.16F) : d0.r_2.f;
                long borderColor;
                if (isSelected) {
                    borderColor = d0.r_2.c(ThemeColors.highlight, 0.55F);
                } else {
                    borderColor = d0.r_2.f;
                }
                H.b_2.g0(itemModifier, onClick, null, false, shape, containerColor, borderColor, 0L, 0.0F, 0.0F,
                        SurfaceStyle.Subtle, false, false, null, null,
                        D.b0_2.S(composerImpl, -1114841799, new app.graphics.H_2(2, option, isSelected)), composerImpl, 0, 196614,
                        31628);
            }
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new z.v_2(selected, onSelect, currentModifier, changed, defaults, 15));
        }
    }

    /**
     * Boxes flag and stores it as the state's value, the write-side counterpart of the flag
     * getters above.
     */
    public static final void setFlag(MutableState state, boolean flag) {
        state.setValue(flag);
    }

    /**
     * A full-width card with 8-unit corners whose colour is cardBackground passed through d0.r_2.c
     * with 0.6F. Its r.j_2 content (variant 8) gets the account, the raw expiry, daysLeft, and a
     * "d MMM yyyy" SimpleDateFormat in the default locale.
     */
    public static final void SubscriptionCard(AccountInfo account, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1978554416);
        if ((((changed & 6) == 0 ? (composerImpl.changed(account) ? 4 : 2) | changed : changed) & 3) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
            // expiresAtMs may be null. daysLeft divides the time from now to expiry by 86,400,000
            // ms in long arithmetic and casts to int, truncating toward zero: 36 hours left gives
            // 1, 12 hours past gives 0, and 36 hours past gives −1.
            Number expiresAt = account.expiresAtMs;
            // Whole days left until expiry, or null when no expiry is known.
            Integer daysLeft = expiresAt != null
                    ? Integer.valueOf((int) ((expiresAt.longValue() - System.currentTimeMillis()) / 86400000L)) : null;
            D.b0_2.b(androidx.compose.foundation.layout.d_2.e(Modifier.Companion, 1.0F), C.f_2.b(8),
                    J.W_2.b(d0.r_2.c(ThemeColors.cardBackground, 0.6F), composerImpl, 0), null, null,
                    D.b0_2.S(composerImpl, 849128958, new r.j_2(account, expiresAt, daysLeft, format, 8)), composerImpl,
                    196614, 24);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.actions.N_2(changed, 14, account));
        }
    }

    /**
     * Picks the largest unit the elapsed time reaches, using integer division: under 60,000 ms
     * gives "just now", under an hour whole minutes, under a day whole hours, otherwise whole
     * days. For example, 90,000 ms gives "1m ago", 7,200,000 gives "2h ago", and 3 days plus 5
     * hours gives "3d ago". A future timestamp makes elapsed negative, so it also shows "just
     * now".
     */
    public static final String formatRelativeTime(long timestamp) {
        long elapsed = System.currentTimeMillis() - timestamp;
        return elapsed < 60000L ? "just now"
                : elapsed < 3600000L ? elapsed / 60000 + "m ago"
                : elapsed < 86400000L ? elapsed / 3600000 + "h ago" : elapsed / 86400000 + "d ago";
    }
}
