/*
 * Holds a counter that starts at 0 and rises by one on each bumpVersion call. Collectors observe
 * it through the read-only versionFlow view.
 */
package com.brivetor.streamla.data.repository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class GuideVersion {
    public final MutableStateFlow version = StateFlowKt.MutableStateFlow((long)0);
    public final StateFlow versionFlow;

    @Inject
    public GuideVersion() {
        this.versionFlow = FlowKt.asStateFlow(this.version);
    }

    // Atomically increments the version.
    public final void bumpVersion() {
        MutableStateFlow flow;
        Object current;
        // The read and compareAndSet are retried until no other thread changed the value in
        // between, so concurrent bumps are never lost.
        do {
            flow = this.version;
            current = flow.getValue();
        } while(!flow.compareAndSet(current, ((Number)current).longValue() + 1L));
    }
}
