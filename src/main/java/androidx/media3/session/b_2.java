package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared Runnable for ten call sites; k picks the helper and the meaning of l, m, n, o.
 */
public final class b_2 implements Runnable {
    public final int k;
    public final Object l;
    public final Object m;
    public final Object o;
    public final Object n;

    /**
     * Sets k to 0; third goes into o and second into n, which matches the order case 0 reads them.
     */
    public b_2(ConnectedControllersManager manager, AtomicBoolean first, ConnectedControllersManager.ConnectedControllerRecord third, AtomicBoolean second) {
        this.k = 0;
        this.l = manager;
        this.m = first;
        this.o = third;
        this.n = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                ConnectedControllersManager.b((ConnectedControllersManager) this.l, (AtomicBoolean) this.m, (ConnectedControllersManager.ConnectedControllerRecord) this.o, (AtomicBoolean) this.n);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.b((MediaLibraryServiceLegacyStub) this.l, (MediaSession.ControllerInfo) this.m, (Bundle) this.n, (String) this.o);
                return;
            case 2:
                MediaLibraryServiceLegacyStub.j((MediaLibraryServiceLegacyStub) this.l, (MediaSession.ControllerInfo) this.m, (androidx.media.v_2) this.n, (String) this.o);
                return;
            case 3:
                // n is read as ControllerInfo and o as the String, so callers must pass them in
                // those constructor slots.
                MediaLibrarySessionImpl.O((MediaLibrarySessionImpl) this.l, (com.google.common.util.concurrent.w_2) this.m, (MediaSession.ControllerInfo) this.n, (String) this.o);
                return;
            case 4:
                MediaNotificationManager.g((MediaNotificationManager) this.l, (MediaController) this.m, (String) this.n, (Bundle) this.o);
                return;
            case 5:
                MediaNotificationManager.h((MediaNotificationManager) this.l, (com.google.common.util.concurrent.w_2) this.m, (MediaNotificationManager.MediaControllerListener) this.n, (MediaSession) this.o);
                return;
            case 6:
                MediaSessionServiceLegacyStub.a((MediaSessionServiceLegacyStub) this.l, (AtomicReference) this.m, (MediaSession.ControllerInfo) this.n, (ConditionVariable) this.o);
                return;
            case 7:
                MediaSessionStub.r0((MediaSessionStub) this.l, (MediaSession.ControllerInfo) this.m, (MediaSessionImpl) this.n, (IMediaController) this.o);
                return;
            case 8:
                // Unlike the other cases, l is a MediaSessionImpl here, not a stub.
                MediaSessionStub.O0((MediaSessionImpl) this.l, (com.google.common.util.concurrent.C_2) this.m, (Consumer) this.n, (com.google.common.util.concurrent.w_2) this.o);
                return;
            default:
                // n is passed before m, so the ControllerInfo goes into the second slot and the
                // task into the first.
                MediaSessionStub.N0((MediaSessionImpl) this.l, (MediaSession.ControllerInfo) this.n, (MediaSessionStub.MediaItemPlayerTask) this.m, (List) this.o);
                return;
        }
    }

    /**
     * Generic constructor; fields are assigned in argument order, and each case's casts rely on
     * callers following it.
     */
    public b_2(Object target, Object first, Object second, Object third, int kind) {
        this.k = kind;
        this.l = target;
        this.m = first;
        this.n = second;
        this.o = third;
    }
}
