/*
 * Static forwarders to Kotlin runtime functions for Java callers, plus reading a whole file. Every
 * method only calls through, so nulls and failures behave as in the runtime.
 */
package app.graphics;

import java.io.File;

import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Static members R8 gathered here; each forwards to the Kotlin runtime function it stands for.
 */
public final class KotlinSupport {
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private KotlinSupport() {
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        // null equals only null; otherwise first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** ResultKt.throwOnFailure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** ComparisonsKt.compareValues (nulls first). */
    public static int compareValues(Comparable first, Comparable second) {
        // e.g. compareValues(null, "a") is negative and compareValues("b", "a") positive.
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }

    /** ResultKt.createFailure. */
    public static Object createFailure(Throwable exception) {
        // The returned object is the failure value that throwOnFailure above rethrows.
        return ResultKt.createFailure(exception);
    }

    /** FilesKt.readText with the default charset, UTF-8. */
    public static String readText(File file) {
        // The whole file is read into one string in memory; a missing or unreadable file throws an
        // IOException.
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
