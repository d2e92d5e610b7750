/*
 * Static pass-throughs that let Java code reach Kotlin runtime helpers under one class; each
 * method adds nothing to the call it forwards.
 */
package app.graphics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static members R8 gathered here; each forwards to the Kotlin runtime function it stands for.
 */
public final class CoroutineUtils {
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private CoroutineUtils() {
    }

    /** Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        // Null-aware equality: two nulls are equal, a single null is not, otherwise
        // first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void checkNotNullParameter(Object value, String paramName) {
        // Throws when value is null, naming paramName in the message.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** ResultKt.throwOnFailure: rethrows the failure a resumed continuation was handed. */
    public static void throwOnFailure(Object result) {
        // A successful result passes through without effect.
        kotlin.ResultKt.throwOnFailure(result);
    }
}
