/*
 * Static forwarders for Java callers: Kotlin runtime checks, the filled check icon, two button
 * composables and a map-sizing helper. The button forwarders take Compose's composer and flag ints
 * explicitly. J turns its bit mask of left-out arguments into concrete values before calling
 * AppButton, while a hands its flags to DetailActionButton as given.
 */
package app.graphics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static members R8 gathered here; each forwards to the Kotlin runtime function it stands for.
 */
public final class M_2 {
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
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
        // With a null cause, an exception from close propagates; otherwise it is added to cause as
        // suppressed.
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** Icons.Filled.Check. */
    public static androidx.compose.ui.graphics.vector.ImageVector N0() {
        // Reaches Icons.Filled.Check through its Java accessor on the Filled object.
        return androidx.compose.material.icons.filled.CheckKt.getCheck(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /**
     * The settings button (app.graphics.AppButton) with an enabled flag. Bits of defaults mark the
     * arguments left out: 4 modifier, 8 variant, 16 icon, 32 enabled; the last two are unused.
     */
    public static void J(String label, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            app.graphics.ButtonVariant variant, androidx.compose.ui.graphics.vector.ImageVector icon, boolean enabled,
            Object unused, Object unused2, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Each bit replaces one argument, e.g. defaults 12 (4 + 8) uses Modifier.Companion and
        // Secondary whatever was passed; a null modifier or variant falls back the same way
        // without its bit, bit 16 drops the icon, and bit 32 makes the button enabled.
        app.graphics.AppButtonKt.AppButton(label, onClick,
                (defaults & 4) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : modifier,
                (defaults & 8) != 0 || variant == null ? app.graphics.ButtonVariant.Secondary : variant,
                (defaults & 16) != 0 ? null : icon, (defaults & 32) != 0 || enabled, composer, 0, 0);
    }

    /** The detail screen's action button (app.detail.DetailActionButton). */
    public static void a(String label, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            androidx.compose.ui.graphics.vector.ImageVector icon, boolean primary, boolean busy, Float progress,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Unlike J, this passes changed and defaults through unchanged.
        app.detail.DetailRowsKt.DetailActionButton(label, onClick, modifier, icon, primary, busy, progress, composer, changed, defaults);
    }

    /** MapsKt.mapCapacity: the initial capacity of a hash map that is to hold the given number of entries. */
    public static int g1(int expectedSize) {
        // Sizes a hash map so the expected entries fit without a resize, e.g. 6 entries give 9 (6
        // / 0.75 + 1); values under 3 give the size plus one.
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
