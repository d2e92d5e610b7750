package androidx.media3.session;

/**
 * Runnable that calls one of two MediaControllerImplLegacy helpers on l, picked by kind.
 */
public final class a0_2 implements Runnable {
    public final int k;
    public final MediaControllerImplLegacy l;

    public a0_2(MediaControllerImplLegacy mediaControllerImplLegacy, int kind) {
        this.k = kind;
        this.l = mediaControllerImplLegacy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                MediaControllerImplLegacy.h(this.l);
                return;
            default:
                // Any kind except 0 reaches this call, not only 1.
                MediaControllerImplLegacy.b(this.l);
                return;
        }
    }
}
