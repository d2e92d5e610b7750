/*
 * Handles the status broadcast from the PackageInstaller session that installApk commits. A
 * request for user confirmation opens the installer's own screen and changes nothing else. Any
 * other status becomes the updater's final state, and the cached update files are then deleted.
 */
package com.brivetor.streamla.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;

import javax.inject.Inject;

import text.StringUtils;

import app.update.Failed;
import app.update.InjectingInstallReceiver;
import app.update.UpdateStatus;

@AndroidEntryPoint
public final class InstallResultReceiver extends InjectingInstallReceiver {

    @Inject
    public AppUpdater updater;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Injects updater from the app's component first.
        super.onReceive(context, intent);
        // Status codes follow PackageInstaller; a missing extra defaults to 1, the general
        // failure.
        int intExtra = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
        // The installer needs the user to confirm: show its screen.
        if (intExtra == -1) {
            Intent confirmIntent = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
            if (confirmIntent == null) {
                return;
            }
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a
            // receiver. State and files are left alone here because the install is still in
            // progress.
            context.startActivity(confirmIntent.addFlags(268435456));
            return;
        }
        AppUpdater appUpdater = this.updater;
        String stringExtra = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
        // Status 7 means an incompatible package. Only when its message mentions DOWNGRADE is it
        // reported as a downgrade; otherwise it gets the same signing-key message as status 5.
        boolean isDowngrade = intExtra == 7 && StringUtils.contains(stringExtra == null ? "" : stringExtra, "DOWNGRADE", true);
        Object state = UpdateStatus.idle;
        // Success (0) and abort (3) both return to idle, so a user who cancels the confirmation
        // does not see a failure; status 6 is a storage failure.
        if (intExtra != 0 && intExtra != 3) {
            state = isDowngrade ? new Failed("The AlgoPlay you have installed is newer than this update, so Android will not replace it.") : (intExtra == 5 || intExtra == 7) ? new Failed("This update is signed with a different key from the AlgoPlay you have installed, so Android will not replace it. Uninstall AlgoPlay once, install the update, and every later update will install over it.") : intExtra == 6 ? new Failed("Not enough storage to install the update.") : new Failed("The update was not installed".concat(stringExtra != null ? ": ".concat(stringExtra) : "."));
        }
        appUpdater.progressState.setValue(state);
        File[] updateFiles = new File(appUpdater.context.getCacheDir(), "updates").listFiles();
        if (updateFiles != null) {
            for (File file : updateFiles) {
                file.delete();
            }
        }
    }
}
