package androidx.media3.session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared Runnable for two call sites; k picks which static helper run invokes, and the meaning of
 * m, n, o, p depends on it.
 */
public final class Z_2 implements Runnable {
    public final int k;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final int l;

    /**
     * Sets k to 0, so run casts o and p to List for the MediaControllerImplLegacy helper.
     */
    public Z_2(MediaControllerImplLegacy target, AtomicInteger argument, List extra, ArrayList callback, int count) {
        this.k = 0;
        this.m = target;
        this.n = argument;
        this.o = extra;
        this.p = callback;
        this.l = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                // The casts must match the constructor that set k; a mismatch fails with
                // ClassCastException only when run executes.
                MediaControllerImplLegacy.q((MediaControllerImplLegacy) this.m, (AtomicInteger) this.n, (List) this.o, (List) this.p, this.l);
                return;
            default:
                // Any k other than 0 lands here, so this branch must stay the one paired with the
                // second constructor.
                MediaSessionLegacyStub.j((MediaSessionLegacyStub) this.m, (SessionCommand) this.n, this.l, (androidx.media.D_2) this.o, (MediaSessionLegacyStub.SessionTask) this.p);
                return;
        }
    }

    /**
     * Sets k to 1; count is stored in l just as in the first constructor, so l is an int in both
     * branches.
     */
    public Z_2(MediaSessionLegacyStub target, SessionCommand argument, int count, androidx.media.D_2 extra, MediaSessionLegacyStub.SessionTask callback) {
        this.k = 1;
        this.m = target;
        this.n = argument;
        this.l = count;
        this.o = extra;
        this.p = callback;
    }
}
