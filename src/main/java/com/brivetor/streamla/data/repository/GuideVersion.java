package com.brivetor.streamla.data.repository;

import flow.ReadOnlyValueFlow;
import flow.FlowFactory;
import flow.MutableValueFlow;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class GuideVersion {
    /**
     * Starts at 0; observers can treat any change as a signal to reload the guide.
     */
    public final MutableValueFlow version = FlowFactory.mutableState((long)0);
    public final ReadOnlyValueFlow versionFlow;

    @Inject
    public GuideVersion() {
        this.versionFlow = new ReadOnlyValueFlow(this.version);
    }

    // Atomically increments the version.
    public final void bumpVersion() {
        MutableValueFlow flow;
        Object current;
        // Retries until no other writer changed the value between the read and the swap, so
        // concurrent bumps are never lost.
        do {
            flow = this.version;
            current = flow.getValue();
        } while(!flow.compareAndSet(current, ((Number)current).longValue() + 1L));
    }
}
