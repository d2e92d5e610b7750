/*
 * Holds four layout-node hooks of ComposeUiNode.Companion, read once when the class loads and
 * handed out by static getters to code that builds layout nodes by hand. The getters' letters
 * don't match the fields': a() returns field b and b() returns field f, so swapping a getter call
 * for a field read needs care.
 */
package r0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Static fields R8 gathered here: the layout-node factory and setters of ComposeUiNode.Companion.
 */
public abstract class k_2 {
    /** ComposeUiNode.Companion.getConstructor(). */
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();

    /** ComposeUiNode.Companion.getSetResolvedCompositionLocals(). */
    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

    /** ComposeUiNode.Companion.getSetMeasurePolicy(). */
    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();

    /** ComposeUiNode.Companion.getSetCompositeKeyHash(). */
    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();

    /** ComposeUiNode.Companion.getConstructor(). */
    public static Function0 a() {
        return b;
    }

    /** ComposeUiNode.Companion.getSetCompositeKeyHash(). */
    public static Function2 b() {
        return f;
    }

    /** ComposeUiNode.Companion.getSetMeasurePolicy(). */
    public static Function2 c() {
        return e;
    }

    /** ComposeUiNode.Companion.getSetResolvedCompositionLocals(). */
    public static Function2 d() {
        return d;
    }
}
