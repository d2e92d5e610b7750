/*
 * Broadcast receiver base that fills in the updater of InstallResultReceiver the first time
 * onReceive runs. It uses double-checked locking on a volatile flag, so concurrent first
 * broadcasts inject only once. A subclass that overrides onReceive gets its updater only if it
 * calls this method first.
 */
package app.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.AppComponentImpl;

import com.brivetor.streamla.update.AppUpdater;
import com.brivetor.streamla.update.InstallResultReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects members into {@link InstallResultReceiver} by lazily retrieving the generated component and entry point.
 */
public abstract class InjectingInstallReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    // The generated component is cast to the concrete AppComponentImpl, and the
                    // updater comes from its appUpdater provider.
                    InstallReceiverEntryPoint entryPoint = (InstallReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
                    InstallResultReceiver receiver = ((InstallResultReceiver) UnsafeCasts.<InstallResultReceiver>unsafeCast(this));

                    AppComponentImpl appComponentImpl = (AppComponentImpl) entryPoint;

                    receiver.updater = ((AppUpdater) appComponentImpl.appUpdater.get());
                    injected = true;
                }
            }
        }
    }
}
