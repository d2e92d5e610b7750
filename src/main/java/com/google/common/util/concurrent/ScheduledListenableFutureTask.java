/*
 * Pairs a listenable task with the ScheduledFuture that will run it, so one object gives both
 * listener support and scheduling order.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledListenableFutureTask extends AbstractListenableFuture implements ScheduledFuture {

    public final ListenableFuture delegate;

    public final ScheduledFuture scheduledDelegate;

    public ScheduledListenableFutureTask(ListenableTask listenableTask, ScheduledFuture scheduledFuture) {
        this.delegate = listenableTask;
        this.scheduledDelegate = scheduledFuture;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The scheduled future is cancelled only when cancelInternal reports success for this
        // future.
        boolean cancelled = cancelInternal(mayInterruptIfRunning);
        if (cancelled) {
            this.scheduledDelegate.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering and delay come from the scheduled future, so a delay queue sorts this wrapper
        // by the real fire time.
        return this.scheduledDelegate.compareTo((Delayed) obj);
    }

    @Override
    public final Object delegate() {
        return this.delegate;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledDelegate.getDelay(timeUnit);
    }
}
