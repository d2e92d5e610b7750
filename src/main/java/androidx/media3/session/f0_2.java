package androidx.media3.session;

import android.os.Bundle;

/**
 * Controller task that forwards a media id, an int and extras to one of two browser helpers.
 */
public final class f0_2 implements MediaControllerStub.ControllerTask {
    public final int k;
    public final String l;
    public final int m;
    public final Bundle n;

    /**
     * The first argument is stored in m and the third in k, so code and kind are easy to swap by
     * mistake.
     */
    public f0_2(int code, String mediaId, int kind, Bundle extras) {
        this.k = kind;
        this.l = mediaId;
        this.m = code;
        this.n = extras;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        switch (this.k) {
            case 0:
                // The controller is cast to MediaBrowserImplBase, so this task must only run
                // against a browser.
                MediaControllerStub.F(this.l, this.m, this.n, (MediaBrowserImplBase) mediaControllerImplBase);
                return;
            default:
                MediaControllerStub.w(this.l, this.m, this.n, (MediaBrowserImplBase) mediaControllerImplBase);
                return;
        }
    }
}
