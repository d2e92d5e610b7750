package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import java.util.List;

/**
 * Acts as a Consumer for kinds 0 and 2 and as a SessionTask for kinds 1 and 3; the field m holds a
 * different type in each.
 */
public final class d0_2 implements Consumer, MediaSessionStub.SessionTask {
    public final int k;
    public final Object m;
    public final boolean l;

    public d0_2(int kind, Object value, boolean flag) {
        this.k = kind;
        this.m = value;
        this.l = flag;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.k) {
            case 0:
                MediaControllerImplLegacy.ControllerCompatCallback.d((MediaControllerImplLegacy.ControllerCompatCallback) this.m, this.l, (MediaController.Listener) obj);
                return;
            default:
                // Any kind other than 0 reaches this call and casts m to Bundle, so accept must
                // only be used with kind 0 or with a Bundle in m.
                MediaSessionStub.M((Bundle) this.m, this.l, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        switch (this.k) {
            case 1:
                return MediaSessionStub.d0((List) this.m, this.l, mediaSessionImpl, controllerInfo, i);
            default:
                // Any kind other than 1 casts m to MediaItem, so run must only be called on
                // instances whose m fits this branch.
                return MediaSessionStub.Q((MediaItem) this.m, this.l, mediaSessionImpl, controllerInfo, i);
        }
    }
}
