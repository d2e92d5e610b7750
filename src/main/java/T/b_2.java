/*
 * Holds the arguments SettingsScreenKt.UpdateStatus was last drawn with, as untyped fields. The
 * runtime can then call this later with a composer to redraw UpdateStatus on its own.
 */
package T;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 2 redraws SettingsScreenKt.UpdateStatus with the same arguments.
 */
public final class b_2 implements Function2 {
    private final Object state;
    private final Object onCheckForUpdate;
    private final Object onDownloadAndInstall;
    private final Object onOpenInstallSettings;
    /**
     * The caller's changed flags; each redraw passes them on with the lowest bit set, which forces
     * the call to run.
     */
    private final int changed;
    private final int kind;

    public b_2(Object state, Object onCheckForUpdate, Object onDownloadAndInstall, Object onOpenInstallSettings, int changed, int kind) {
        this.state = state;
        this.onCheckForUpdate = onCheckForUpdate;
        this.onDownloadAndInstall = onDownloadAndInstall;
        this.onOpenInstallSettings = onOpenInstallSettings;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Each field is cast back to the parameter type UpdateStatus takes, so the constructor
        // must receive objects of those types.
        app.settings.ui.SettingsScreenKt.UpdateStatus((app.update.UpdateState) state, (kotlin.jvm.functions.Function0) onCheckForUpdate,
                (kotlin.jvm.functions.Function1) onDownloadAndInstall, (kotlin.jvm.functions.Function0) onOpenInstallSettings,
                (Composer) composer, L.t_2.o(changed | 1));
        return Unit.INSTANCE;
    }
}
