/*
 * Keeps ComposeUiNode.Companion's node factory and setters in static fields, read once when the
 * class loads. Layout code uses them to create a UI node and set its measure policy, composition
 * locals, key hash and modifier.
 */
package node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion's node factory and setters, as inlined layouts use them.
 */
public abstract class ComposeNodeSetters {
    public static final Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();

    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();

    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}
