package androidx.media3.session;

/**
 * Runnable that passes two stored ints to one of two PlayerWrapper$1 helpers, picked by kind.
 */
public final class a1_2 implements Runnable {
    public final int k;
    public final PlayerWrapper$1 l;
    public final int m;
    public final int n;

    public a1_2(PlayerWrapper$1 wrapper, int first, int second, int kind) {
        this.k = kind;
        this.l = wrapper;
        this.m = first;
        this.n = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.k) {
            case 0:
                // m and n are passed in the order they were given to the constructor.
                PlayerWrapper$1.b(this.l, this.m, this.n);
                return;
            default:
                PlayerWrapper$1.a(this.l, this.m, this.n);
                return;
        }
    }
}
