/*
 * Gives Java callers a static entry point to kotlinx's internal combine, with the continuation
 * moved to the first argument.
 */
package app.base;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

/**
 * Static pass-through for the combine of several flows (kotlinx's combineInternal): the transform
 * gets the latest value of every flow once each has emitted.
 */
public abstract class DelayUtils {
	public static Object combineFlows(Continuation continuation, Function0 arrayFactory, Function3 transform, FlowCollector collector, Flow[] flows) {
		// The result follows the suspend convention, so it may be COROUTINE_SUSPENDED, which the
		// caller must pass up rather than treat as a value.
		return CombineKt.combineInternal(collector, flows, arrayFactory, transform, continuation);
	}
}
