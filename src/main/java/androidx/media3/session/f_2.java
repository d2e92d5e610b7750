package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.media3.common.util.Consumer;

import java.util.List;

/**
 * Shared two-argument Runnable; k picks the static helper and the types of l and m.
 */
public final class f_2 implements Runnable {
    public final int k;
    public final Object l;
    public final Object m;

    public f_2(Object target, int kind, Object argument) {
        this.k = kind;
        this.l = target;
        this.m = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                MediaBrowser.Builder.a((MediaControllerHolder) this.l, (MediaBrowser) this.m);
                return;
            case 1:
                MediaControllerImplLegacy.g((MediaControllerImplLegacy) this.l, (MediaSessionCompat$Token) this.m);
                return;
            case 2:
                MediaControllerStub.u((MediaControllerImplBase) this.l, (MediaControllerStub.ControllerTask) this.m);
                return;
            case 3:
                MediaLibraryServiceLegacyStub.i((com.google.common.util.concurrent.C_2) this.l, (com.google.common.util.concurrent.w_2) this.m);
                return;
            case 4:
                MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.C_2) this.l, (List) this.m);
                return;
            case 5:
                MediaLibraryServiceLegacyStub.BrowserLegacyCb.a((MediaLibraryServiceLegacyStub.BrowserLegacyCb) this.l, (List) this.m);
                return;
            case 6:
                MediaSessionImpl.E((MediaSessionImpl) this.l, (com.google.common.util.concurrent.C_2) this.m);
                return;
            case 7:
                MediaSessionImpl.z((MediaSessionImpl) this.l, (PlayerWrapper) this.m);
                return;
            case 8:
                MediaSessionLegacyStub.c((MediaSessionLegacyStub.SessionTask) this.l, (MediaSession.ControllerInfo) this.m);
                return;
            case 9:
                MediaSessionLegacyStub.A((com.google.common.util.concurrent.w_2) this.l, (ResultReceiver) this.m);
                return;
            case 10:
                MediaSessionService.a((MediaSessionImpl) this.l, (Intent) this.m);
                return;
            case 11:
                MediaSessionService.c((MediaNotificationManager) this.l, (MediaSession) this.m);
                return;
            case 12:
                MediaSessionStub.w((MediaSessionStub) this.l, (IMediaController) this.m);
                return;
            case 13:
                MediaSessionStub.p0((MediaSessionStub) this.l, (MediaSession.ControllerInfo) this.m);
                return;
            default:
                // Kind 14 and any unlisted kind reach this helper, which casts l to Consumer.
                MediaBrowser.b((Consumer) this.l, (MediaBrowser.Listener) this.m);
                return;
        }
    }
}
