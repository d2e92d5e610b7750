package androidx.media3.session;

/**
 * Runnable that calls a session helper with a MediaSessionImpl and a ControllerInfo, picked by
 * kind.
 */
public final class c_2 implements Runnable {
    public final int k;
    public final MediaSessionImpl l;
    public final MediaSession.ControllerInfo m;

    public c_2(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int kind) {
        this.k = kind;
        this.l = mediaSessionImpl;
        this.m = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                // Only kind 0 goes to ConnectedControllersManager; the other kinds call
                // MediaSessionImpl helpers.
                ConnectedControllersManager.c(this.l, this.m);
                return;
            case 1:
                MediaSessionImpl.n(this.l, this.m);
                return;
            case 2:
                MediaSessionImpl.s(this.l, this.m);
                return;
            case 3:
                MediaSessionImpl.u(this.l, this.m);
                return;
            case 4:
                MediaSessionImpl.C(this.l, this.m);
                return;
            case 5:
                MediaSessionImpl.l(this.l, this.m);
                return;
            case 6:
                MediaSessionImpl.t(this.l, this.m);
                return;
            case 7:
                MediaSessionImpl.r(this.l, this.m);
                return;
            case 8:
                MediaSessionImpl.D(this.l, this.m);
                return;
            default:
                // Kind 9 and any unlisted kind run this helper.
                MediaSessionImpl.e(this.l, this.m);
                return;
        }
    }
}
