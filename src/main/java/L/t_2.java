/*
 * Java-callable wrappers for composition effects, a composition coroutine scope and the
 * changed-flags helper that restart lambdas such as T.b_2 use.
 */
package L;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static pass-throughs for the runtime's effect and recompose-scope functions (Kotlin callers
 * import o as updateChangedFlags, which the runtime keeps internal; the effects' changed flags
 * were dropped by R8 at every call site).
 */
public abstract class t_2 {
	public static void a(Object key1, Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect, Composer composer) {
		// The effect is disposed and run again whenever key1 differs from the key of the previous
		// composition.
		EffectsKt.DisposableEffect(key1, effect, composer, 0);
	}

	public static void b(Object key1, Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, Composer composer) {
		// A change of key1 cancels the running block and launches it anew, and leaving the
		// composition cancels it.
		EffectsKt.LaunchedEffect(key1, block, composer, 0);
	}

	public static CoroutineScope j(Composer composer) {
		return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
	}

	public static int o(int flags) {
		// T.b_2 sets the lowest bit of its stored flags before passing them here.
		return RecomposeScopeImplKt.updateChangedFlags(flags);
	}
}
