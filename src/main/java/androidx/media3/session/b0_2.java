package androidx.media3.session;

import androidx.media3.common.util.Consumer;

/**
 * Consumer that hands each MediaController.Listener to one of three MediaControllerImplLegacy
 * helpers, along with the stored controller and ControllerInfo.
 */
public final class b0_2 implements Consumer {
    public final int k;
    public final MediaControllerImplLegacy l;
    public final MediaControllerImplLegacy.ControllerInfo m;

    public b0_2(MediaControllerImplLegacy mediaControllerImplLegacy, MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
        this.k = kind;
        this.l = mediaControllerImplLegacy;
        this.m = controllerInfo;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.k) {
            case 0:
                // The obj cast fails with ClassCastException unless the listener set only holds
                // MediaController.Listener instances.
                MediaControllerImplLegacy.f(this.l, this.m, (MediaController.Listener) obj);
                return;
            case 1:
                MediaControllerImplLegacy.r(this.l, this.m, (MediaController.Listener) obj);
                return;
            default:
                // Any kind other than 0 or 1 reaches this call.
                MediaControllerImplLegacy.n(this.l, this.m, (MediaController.Listener) obj);
                return;
        }
    }
}
