/*
 * Gives Java access to a few Compose runtime, unit and layout functions, and reproduces the
 * node-update step of composition. updateNode has to run while a node is being composed, because
 * block is applied to that node.
 */
package support;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

/**
 * Static members R8 gathered here for the decompiled composables: the runtime functions they stand
 * for, and updateNode, the outline of an inline Updater.set.
 */
public abstract class ComposerHelpers {
    /** ComposablesKt.invalidApplier (throws). */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set: stores [value] in the node being composed through [block] when it changed. */
    public static void updateNode(Composer composer, Object value, Function2 block) {
        // A new node always gets the value; an existing one only when it differs from the
        // remembered copy, e.g. the same measure policy twice in a row runs block once.
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** The packed TextUnit of [value] sp (TextUnitKt.getSp), for Kotlin callers handing a size to Java. */
    public static long sp(float value) {
        return TextUnitKt.getSp(value);
    }

    /** The weight(weight, fill) modifier of a Row/Column child (RowScope.weight's element). */
    public static androidx.compose.ui.Modifier weight(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }

    /** SnapshotStateKt.mutableStateOf(value, policy). */
    public static MutableState mutableStateOf(Object value, SnapshotMutationPolicy policy) {
        // The policy decides which writes count as changes and notify readers.
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}
