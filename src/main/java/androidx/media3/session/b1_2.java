package androidx.media3.session;

/**
 * Supplier that returns SimpleBitmapLoader.c() each time get is called.
 */
public final class b1_2 implements H1.o_2 {
    @Override // H1.o_2
    public final Object get() {
        return SimpleBitmapLoader.c();
    }
}
