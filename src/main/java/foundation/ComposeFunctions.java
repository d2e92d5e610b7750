package foundation;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * Static pass-throughs for the composables and composer steps called with an explicit composer.
 */
public abstract class ComposeFunctions {
    /** SnapshotStateKt.collectAsState(flow, initial, context); defaults as the caller's mask. */
    public static <T> State<T> rememberViewModel(Flow<? extends T> flow, T initial, CoroutineContext context, Composer composer, int defaults) {
        return SnapshotStateKt.collectAsState(flow, initial, context, composer, 0, defaults);
    }

    /** ComposableLambdaKt.composableLambda(composer, key, tracked = true, block). */
    public static ComposableLambda composableLambda(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /** ComposablesKt.getCurrentCompositeKeyHash: the key hash of the current group. */
    public static int compositeKeyHash(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    /** Composer.consume: the current value of a composition local. */
    public static Object consume(Composer composer, CompositionLocal key) {
        return composer.consume(key);
    }

    /** ComposablesKt.invalidApplier. */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set: applies block with value when the node is new or the value changed. */
    public static void updateNode(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** SpacerKt.Spacer(modifier). */
    public static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** ImageKt.Image(painter, contentDescription, modifier) with the other parameters' defaults. */
    public static void image(Painter painter, Modifier modifier, String contentDescription, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, null, null, 0f, null, composer, 0, 120);
    }
}
