/*
 * Static forwards to Compose runtime and material3 calls, plus a reflective adapter so that
 * composable blocks built as classes can go where the runtime calls an erased function. S runs the
 * block through erasedInvoke before composableLambda receives it. erasedInvoke looks for a
 * composable invoke; when the erased form is abstract, it returns a Function2 or Function3 that
 * reaches that invoke through call. Nothing is cached, so the method scan repeats on every S call.
 */
package D;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Static members R8 gathered here; each forwards to the Compose runtime function it stands for.
 */
public abstract class b0_2 {
    /** ComposableLambdaKt.composableLambda(composer, key, tracked = true, block). */
    public static ComposableLambda S(Composer composer, int key, Object block) {
        // The key identifies this lambda within the composition, so each call site needs its own
        // stable key.
        return ComposableLambdaKt.composableLambda(composer, key, true, erasedInvoke(block));
    }

    /**
     * A Kotlin class declared as a composable function type (`class X : @Composable () -> Unit`) gets no erased
     * invoke(Object, Object) from the Compose compiler, only invoke(Composer, int), so the runtime's call of the block
     * would fail; such a block is called through its invoke(Composer, int) (or invoke(scope, Composer, int)).
     */
    private static Object erasedInvoke(Object block) {
        // getMethods lists only public methods, inherited ones included. A block whose composable
        // invoke is not public finds no match and is returned as is.
        for (java.lang.reflect.Method method : block.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int n = types.length;
            // Bridges are skipped because they are the erased forms. Only invoke methods ending in
            // (Composer, int) with two or three parameters remain: invoke(Composer, int) gives n =
            // 2, and invoke(scope, Composer, int) gives n = 3.
            if (!method.getName().equals("invoke") || method.isBridge() || n < 2 || n > 3
                    || types[n - 2] != Composer.class || types[n - 1] != int.class) {
                continue;
            }
            // erased holds n copies of Object, for example {Object, Object} for n = 2, which is
            // the signature the runtime calls.
            Class<?>[] erased = new Class<?>[n];
            java.util.Arrays.fill(erased, Object.class);
            try {
                // A concrete erased invoke means the block already answers the runtime's call and
                // is returned unchanged. Only an abstract one leads on to a wrapper.
                if (!java.lang.reflect.Modifier.isAbstract(block.getClass().getMethod("invoke", erased).getModifiers())) {
                    return block;
                }
            } catch (NoSuchMethodException e) {
                // Not a function object at all: the runtime's own cast reports it.
                return block;
            }
            // n = 2 is a block without a receiver, wrapped as Function2(composer, changed). n = 3
            // passes the receiver scope first and is wrapped as Function3.
            if (n == 2) {
                // The wrapper always yields Unit, because call discards whatever the method
                // returns.
                return (Function2<Object, Object, Object>) (c, changed) -> call(method, block, c, changed);
            }
            return (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, c, changed) ->
                    call(method, block, scope, c, changed);
        }
        return block;
    }

    /**
     * Invokes the method reflectively and rethrows what it threw. Runtime exceptions and errors
     * pass on unchanged, and any other cause is wrapped in IllegalStateException, so callers of
     * the wrapper see the same unchecked failure a direct call would give.
     */
    private static Object call(java.lang.reflect.Method method, Object block, Object... args) {
        try {
            method.invoke(block, args);
        } catch (IllegalAccessException e) {
            // Reflection can refuse the call, for example when the block's class itself is not
            // public. The failure is rethrown unchecked because the wrapping lambdas cannot throw
            // checked exceptions.
            throw new IllegalStateException(e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** SnapshotStateKt.mutableStateOf(value, policy). */
    public static androidx.compose.runtime.MutableState p0(Object value, androidx.compose.runtime.SnapshotMutationPolicy policy) {
        // policy decides whether a write counts as a change that notifies readers.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** SnapshotStateKt.mutableStateOf(value) with the structural equality policy. */
    public static androidx.compose.runtime.MutableState q0(Object value) {
        // Under structural equality, writing a value that equals the current one does not notify
        // readers.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    /** material3 TextButton; content is its @Composable RowScope.() -> Unit. */
    public static void o(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors,
            androidx.compose.material3.ButtonElevation elevation, androidx.compose.foundation.BorderStroke border,
            androidx.compose.foundation.layout.PaddingValues contentPadding,
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        // content is cast to Function3, so any other object fails with ClassCastException before
        // the button composes.
        androidx.compose.material3.ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, border,
                contentPadding, interactionSource, (kotlin.jvm.functions.Function3) content, composer, changed, defaults);
    }

    /** material3 CardKt.Card(modifier, shape, colors, elevation, border, content). */
    public static void b(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape,
            androidx.compose.material3.CardColors colors, androidx.compose.material3.CardElevation elevation,
            androidx.compose.foundation.BorderStroke border, kotlin.jvm.functions.Function3 content, Composer composer, int changed,
            int defaults) {
        // All arguments pass through in order, including the changed and defaults masks the caller
        // computed for Card's own parameters.
        androidx.compose.material3.CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** ComposablesKt.invalidApplier (throws). */
    public static void h0() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set: stores value in the node being composed through block when it changed. */
    public static void y0(Composer composer, Object value, Function2 block) {
        support.ComposerHelpers.updateNode(composer, value, block);
    }

    /** ComposablesKt.getCurrentCompositeKeyHash: the composite key hash of the current position. */
    public static int b0(Composer composer) {
        // The hash stays the same across recompositions at the same position; the 0 is the changed
        // mask of this composable getter.
        return androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }
}
