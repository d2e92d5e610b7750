/*
 * Chooses which of three callbacks a button press runs, based on the update state captured when
 * the handler was built. The idle and upToDate singletons are matched by reference and the other
 * states by type, in this order. A state that matches none of them returns Unit without calling
 * anything.
 */
package app.actions;

import app.update.Available;
import app.update.NeedsPermission;
import app.update.UpdateStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged click lambda (the app's own code): kind 13 is SettingsScreenKt.UpdateStatus's main button. Idle,
 * up to date and failed check for updates, an available release is downloaded and installed, a missing
 * install permission opens its settings; while checking, downloading or installing it does nothing.
 */
public final class P_2 implements Function0 {
    private final Object state;
    private final Function0 onCheckForUpdate;
    private final Function1 onDownloadAndInstall;
    private final Function0 onOpenInstallSettings;
    private final int kind;

    public P_2(Object state, Function0 onCheckForUpdate, Function1 onDownloadAndInstall, Function0 onOpenInstallSettings, int kind) {
        this.state = state;
        this.onCheckForUpdate = onCheckForUpdate;
        this.onDownloadAndInstall = onDownloadAndInstall;
        this.onOpenInstallSettings = onOpenInstallSettings;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only the shared idle and upToDate instances match here, because the test is by
        // reference. A Failed state of any kind leads to a new check.
        if (state == UpdateStatus.idle || state == UpdateStatus.upToDate || state instanceof app.update.Failed) {
            onCheckForUpdate.invoke();
        } else if (state instanceof Available) {
            // The release handed on is the one stored in this Available state.
            onDownloadAndInstall.invoke(((Available) state).release);
        } else if (state instanceof NeedsPermission) {
            onOpenInstallSettings.invoke();
        }
        return Unit.INSTANCE;
    }
}
