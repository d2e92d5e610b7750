package app.graphics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static members R8 gathered here; each forwards to the Kotlin runtime function it stands for.
 */
public final class M_2 {
    private M_2() {
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void t0(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.areEqual. */
    public static boolean n0(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void s0(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** ResultKt.throwOnFailure. */
    public static void w1(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** CloseableKt.closeFinally: closes, keeping cause as the primary error. */
    public static void v0(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
