package androidx.media3.session;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.ConditionVariable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared Runnable for six call sites; k picks the helper, and the stored fields hold different
 * types in each branch.
 */
public final class a_2 implements Runnable {
    public final int k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object p;
    public final Object o;

    /**
     * Sets k to 0; record is kept in p and extra in o, matching the argument order used in case 0.
     */
    public a_2(ConnectedControllersManager manager, ConnectedControllersManager.AsyncCommand command, AtomicBoolean flag, ConnectedControllersManager.ConnectedControllerRecord record, AtomicBoolean extra) {
        this.k = 0;
        this.l = manager;
        this.m = command;
        this.n = flag;
        this.p = record;
        this.o = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                // p comes before o here because the first constructor stores record in p.
                ConnectedControllersManager.a((ConnectedControllersManager) this.l, (ConnectedControllersManager.AsyncCommand) this.m, (AtomicBoolean) this.n, (ConnectedControllersManager.ConnectedControllerRecord) this.p, (AtomicBoolean) this.o);
                return;
            case 1:
                // In this branch o is passed as the List and p as the future, so the generic
                // constructor's extra and record slots decide the order.
                MediaLibraryServiceLegacyStub.g((MediaLibraryServiceLegacyStub) this.l, (AtomicInteger) this.m, (I1.b0_2) this.n, (List) this.o, (com.google.common.util.concurrent.C_2) this.p);
                return;
            case 2:
                MediaLibraryServiceLegacyStub.q((MediaLibraryServiceLegacyStub) this.l, (AtomicReference) this.m, (MediaSession.ControllerInfo) this.n, (MediaLibraryService.LibraryParams) this.o, (ConditionVariable) this.p);
                return;
            case 3:
                MediaNotificationManager.d((MediaNotificationManager) this.l, (MediaSession) this.m, (String) this.n, (Bundle) this.o, (MediaController) this.p);
                return;
            case 4:
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.l, (AtomicInteger) this.m, (List) this.n, (List) this.o, (Timeline) this.p);
                return;
            default:
                // Every kind from 5 up lands here, so new kinds need a case added above this
                // default.
                SessionToken.a((Context) this.l, (String) this.m, (MediaSessionCompat$Token) this.n, (android.support.v4.media.session.t_2) this.o, (com.google.common.util.concurrent.C_2) this.p);
                return;
        }
    }

    /**
     * Stores extra in o and record in p; callers must pass arguments in the order each case reads
     * them.
     */
    public a_2(Object target, Object command, Object flag, Object extra, Object record, int kind) {
        this.k = kind;
        this.l = target;
        this.m = command;
        this.n = flag;
        this.o = extra;
        this.p = record;
    }
}
