/*
 * Forwards two Kotlin runtime helpers to Java callers: rethrowing a failed result and closing a
 * resource once a block has finished.
 */
package app.graphics;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

/**
 * Static members R8 gathered here; each forwards to the Kotlin runtime function it stands for.
 */
public final class KotlinRuntime {
    private KotlinRuntime() {
    }

    /** ResultKt.throwOnFailure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** CloseableKt.closeFinally: closes, keeping [cause] as the primary error. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // With a null cause, an exception from close propagates; otherwise it is added to cause as
        // suppressed, so the first error is the one seen.
        CloseableKt.closeFinally(closeable, cause);
    }
}
