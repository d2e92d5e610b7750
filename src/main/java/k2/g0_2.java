/*
 * Replays an earlier call to SettingsScreenKt.SettingsScreen when the composition asks for it
 * again. The constructor captures every argument of that call, and invoke passes them back in the
 * same order with the new composer. The change flags come as two masks because one int cannot
 * cover this many parameters. Only the first mask gets its lowest bit set before it is passed on.
 */
package k2;

import android.net.Uri;

import androidx.compose.runtime.Composer;

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): redraws SettingsScreenKt.SettingsScreen with the same
 * arguments (callbacks already filled with their defaults).
 */
public final class g0_2 implements Function2 {
    private final Function0 onBack;
    private final Function0 onRemoteProfiles;
    private final Function0 onSyncSettings;
    private final Function0 onBackupRestore;
    private final Function0 onRestoreParentalPassword;
    private final Function0 onManageCategories;
    private final Function0 onDownloads;
    private final Function0 onManageStreams;
    private final Function0 onOpenConcierge;
    /**
     * Passed back exactly as captured, including when it is null.
     */
    private final Uri pendingFilePickerUri;
    private final Function0 onFilePickerResolved;
    /**
     * The same view model instance is handed back, so a redraw reuses the captured state holder
     * and does not resolve a new one.
     */
    private final SettingsViewModel viewModel;
    /**
     * Change mask of the earlier call for the leading parameters. changed1 holds the flags for the
     * remaining ones.
     */
    private final int changed;
    private final int changed1;
    /**
     * Mask of the parameters the earlier call left to their defaults, passed back unchanged.
     */
    private final int defaults;

    public g0_2(Function0 onBack, Function0 onRemoteProfiles, Function0 onSyncSettings, Function0 onBackupRestore,
            Function0 onRestoreParentalPassword, Function0 onManageCategories, Function0 onDownloads, Function0 onManageStreams,
            Function0 onOpenConcierge, Uri pendingFilePickerUri, Function0 onFilePickerResolved, SettingsViewModel viewModel,
            int changed, int changed1, int defaults) {
        this.onBack = onBack;
        this.onRemoteProfiles = onRemoteProfiles;
        this.onSyncSettings = onSyncSettings;
        this.onBackupRestore = onBackupRestore;
        this.onRestoreParentalPassword = onRestoreParentalPassword;
        this.onManageCategories = onManageCategories;
        this.onDownloads = onDownloads;
        this.onManageStreams = onManageStreams;
        this.onOpenConcierge = onOpenConcierge;
        this.pendingFilePickerUri = pendingFilePickerUri;
        this.onFilePickerResolved = onFilePickerResolved;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Every argument is positional, so this order must match SettingsScreen's parameter list
        // exactly. The first mask gets its lowest bit set, while changed1 is passed as captured,
        // both through L.t_2.o.
        app.settings.ui.SettingsScreenKt.SettingsScreen(onBack, onRemoteProfiles, onSyncSettings, onBackupRestore,
                onRestoreParentalPassword, onManageCategories, onDownloads, onManageStreams, onOpenConcierge, pendingFilePickerUri,
                onFilePickerResolved, viewModel, (Composer) composer, L.t_2.o(changed | 1), L.t_2.o(changed1), defaults);
        return Unit.INSTANCE;
    }
}
