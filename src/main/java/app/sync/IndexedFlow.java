/*
 * Adapts a source flow so that collecting it hands the downstream collector, the source and a mode
 * number to HashUtils.collectByMode. The mode comes from the index fixed at construction, and the
 * helper does the actual work. The class only maps that index to a mode and turns a finished
 * result into Unit, while passing a suspension through untouched.
 */
package app.sync;

import app.util.HashUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Has no mutable state. The same instance can be collected repeatedly, and each call forwards to
 * the helper afresh.
 */
public final class IndexedFlow implements Flow {
    public final Flow source;
    /**
     * Indexes 0 through 28 give the same mode number. Every other value, negative ones included,
     * falls into the default branch.
     */
    public final int index;

    public IndexedFlow(Flow source, int index) {
        this.index = index;
        this.source = source;
    }

    // The index only selects the collection mode passed on to the helper.
    @Override
    public final Object collect(FlowCollector flowSink, Continuation continuation) {
        // Returned whenever the helper finishes without suspending, so the caller never sees the
        // helper's own return value.
        Unit unit = Unit.INSTANCE;
        Flow flowSource = this.source;
        // Each case differs only in the literal mode passed on. Adding a new mode means a new case
        // before default, because default catches everything else.
        switch (this.index) {
            case 0:
                // Mode 0 is passed for index 0. Example: an instance built with index 0 calls
                // collectByMode(sink, 0, source, continuation).
                Object result0 = HashUtils.collectByMode(flowSink, 0, flowSource, continuation);
                // If the helper suspended, its marker must go back up so the coroutine machinery
                // pauses the caller. Otherwise the result is discarded and Unit is returned.
                return result0 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result0 : unit;
            case 1:
                Object result1 = HashUtils.collectByMode(flowSink, 1, flowSource, continuation);
                return result1 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result1 : unit;
            case 2:
                Object result2 = HashUtils.collectByMode(flowSink, 2, flowSource, continuation);
                return result2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : unit;
            case 3:
                Object result3 = HashUtils.collectByMode(flowSink, 3, flowSource, continuation);
                return result3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : unit;
            case 4:
                Object result4 = HashUtils.collectByMode(flowSink, 4, flowSource, continuation);
                return result4 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : unit;
            case 5:
                Object result5 = HashUtils.collectByMode(flowSink, 5, flowSource, continuation);
                return result5 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result5 : unit;
            case 6:
                Object result6 = HashUtils.collectByMode(flowSink, 6, flowSource, continuation);
                return result6 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result6 : unit;
            // Same pattern as the other cases. Example: index 7 yields mode 7, and a non-suspended
            // return still comes back as Unit.
            case 7:
                Object result7 = HashUtils.collectByMode(flowSink, 7, flowSource, continuation);
                return result7 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result7 : unit;
            case 8:
                Object result8 = HashUtils.collectByMode(flowSink, 8, flowSource, continuation);
                return result8 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result8 : unit;
            case 9:
                Object result9 = HashUtils.collectByMode(flowSink, 9, flowSource, continuation);
                return result9 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result9 : unit;
            case 10:
                Object result10 = HashUtils.collectByMode(flowSink, 10, flowSource, continuation);
                return result10 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result10 : unit;
            case 11:
                Object result11 = HashUtils.collectByMode(flowSink, 11, flowSource, continuation);
                return result11 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result11 : unit;
            case 12:
                Object result12 = HashUtils.collectByMode(flowSink, 12, flowSource, continuation);
                return result12 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result12 : unit;
            case 13:
                Object result13 = HashUtils.collectByMode(flowSink, 13, flowSource, continuation);
                return result13 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result13 : unit;
            case 14:
                Object result14 = HashUtils.collectByMode(flowSink, 14, flowSource, continuation);
                return result14 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result14 : unit;
            case 15:
                Object result15 = HashUtils.collectByMode(flowSink, 15, flowSource, continuation);
                return result15 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result15 : unit;
            case 16:
                Object result16 = HashUtils.collectByMode(flowSink, 16, flowSource, continuation);
                return result16 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result16 : unit;
            case 17:
                Object result17 = HashUtils.collectByMode(flowSink, 17, flowSource, continuation);
                return result17 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result17 : unit;
            case 18:
                Object result18 = HashUtils.collectByMode(flowSink, 18, flowSource, continuation);
                return result18 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result18 : unit;
            case 19:
                Object result19 = HashUtils.collectByMode(flowSink, 19, flowSource, continuation);
                return result19 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result19 : unit;
            case 20:
                Object result20 = HashUtils.collectByMode(flowSink, 20, flowSource, continuation);
                return result20 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result20 : unit;
            case 21:
                Object result21 = HashUtils.collectByMode(flowSink, 21, flowSource, continuation);
                return result21 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result21 : unit;
            case 22:
                Object result22 = HashUtils.collectByMode(flowSink, 22, flowSource, continuation);
                return result22 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result22 : unit;
            case 23:
                Object result23 = HashUtils.collectByMode(flowSink, 23, flowSource, continuation);
                return result23 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result23 : unit;
            case 24:
                Object result24 = HashUtils.collectByMode(flowSink, 24, flowSource, continuation);
                return result24 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result24 : unit;
            case 25:
                Object result25 = HashUtils.collectByMode(flowSink, 25, flowSource, continuation);
                return result25 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result25 : unit;
            case 26:
                Object result26 = HashUtils.collectByMode(flowSink, 26, flowSource, continuation);
                return result26 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result26 : unit;
            case 27:
                Object result27 = HashUtils.collectByMode(flowSink, 27, flowSource, continuation);
                return result27 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result27 : unit;
            // The last explicit case. Index 28 yields mode 28; index 29 also ends up with mode 29,
            // but through the default branch.
            case 28:
                Object result28 = HashUtils.collectByMode(flowSink, 28, flowSource, continuation);
                return result28 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result28 : unit;
            // Catches index 29 and every out-of-range index. Example: index -1 or index 100 both
            // call the helper with mode 29.
            default:
                Object result29 = HashUtils.collectByMode(flowSink, 29, flowSource, continuation);
                // The same suspension check as the numbered cases applies here too.
                return result29 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result29 : unit;
        }
    }
}
