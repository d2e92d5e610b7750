/*
 * Static forwarders to Kotlin runtime checks and helpers for Java callers. Each method only calls
 * through, so what it returns and what it throws are the runtime function's own.
 */
package app.graphics;

import kotlin.ResultKt;

/**
 * Static members R8 gathered here; each forwards to the Kotlin runtime function it stands for.
 */
public final class Intrinsics {
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private Intrinsics() {
    }

    /** kotlin.jvm.internal.Intrinsics.checkNotNullParameter. */
    public static void checkNotNullParameter(Object value, String paramName) {
        // The runtime class is named in full because this class has the same simple name.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** kotlin.jvm.internal.Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** ResultKt.createFailure. */
    public static Object createFailure(Throwable exception) {
        // Wraps the throwable in a failure value, which throwOnFailure below later rethrows.
        return ResultKt.createFailure(exception);
    }

    /** kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException. */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws, reporting the lateinit property that was read before it was set.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues. */
    public static int compareValues(Comparable first, Comparable second) {
        // Nulls sort first, e.g. compareValues(null, 5) is negative; two non-null values are
        // ordered by compareTo.
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }

    /** ResultKt.throwOnFailure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlin.math.MathKt.roundToInt. */
    public static int roundToInt(float value) {
        // Halves round up, e.g. 2.5f gives 3 and -2.5f gives -2; NaN throws
        // IllegalArgumentException.
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Throws when value is null, putting the expression text in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
