package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * ListenerSet event that calls one of twelve MediaControllerImplLegacy helpers with the stored
 * ControllerInfo and each listener.
 */
public final class c0_2 implements ListenerSet.Event {
    public final int k;
    public final MediaControllerImplLegacy.ControllerInfo l;

    public c0_2(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
        this.k = kind;
        this.l = controllerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Each kind from 0 to 10 maps to one helper; any other value, including negatives, goes to
        // the default.
        switch (this.k) {
            case 0:
                MediaControllerImplLegacy.s(this.l, (Player.Listener) obj);
                return;
            case 1:
                MediaControllerImplLegacy.a(this.l, (Player.Listener) obj);
                return;
            case 2:
                MediaControllerImplLegacy.j(this.l, (Player.Listener) obj);
                return;
            case 3:
                MediaControllerImplLegacy.i(this.l, (Player.Listener) obj);
                return;
            case 4:
                MediaControllerImplLegacy.v(this.l, (Player.Listener) obj);
                return;
            case 5:
                MediaControllerImplLegacy.c(this.l, (Player.Listener) obj);
                return;
            case 6:
                MediaControllerImplLegacy.w(this.l, (Player.Listener) obj);
                return;
            case 7:
                MediaControllerImplLegacy.e(this.l, (Player.Listener) obj);
                return;
            case 8:
                MediaControllerImplLegacy.y(this.l, (Player.Listener) obj);
                return;
            case 9:
                MediaControllerImplLegacy.l(this.l, (Player.Listener) obj);
                return;
            case 10:
                MediaControllerImplLegacy.m(this.l, (Player.Listener) obj);
                return;
            default:
                // Reached for kind 11 and for any out-of-range kind.
                MediaControllerImplLegacy.u(this.l, (Player.Listener) obj);
                return;
        }
    }
}
