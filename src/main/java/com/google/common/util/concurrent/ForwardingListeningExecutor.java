/*
 * Adapts a plain ExecutorService into a ListeningExecutorService, so work runs on the delegate
 * while submit returns a listenable future. AbstractExecutorService.submit first wraps the task
 * through newTaskFor, which here always builds a TrustedListenableFutureTask. It then passes that
 * task to execute, which forwards it to the delegate. The casts to ListenableFuture in each submit
 * rely on that wrapping. Shutdown, termination and waiting calls go straight to the delegate.
 */
package com.google.common.util.concurrent;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class ForwardingListeningExecutor extends AbstractExecutorService implements ListeningExecutorService {

    public final ExecutorService delegate;

    public ForwardingListeningExecutor(ExecutorService delegate) {
        // Fails fast with a NullPointerException on a null delegate.
        delegate.getClass();
        this.delegate = delegate;
    }

    /* Same as submit(Callable), but typed as a listenable future. */
    public final ListenableFuture submitListenable(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override
    public final Future submit(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new TrustedListenableFutureTask(callable);
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return (ListenableFuture) super.submit(runnable);
    }

    @Override
    public final String toString() {
        String description = super.toString();
        String delegateText = String.valueOf(this.delegate);
        // Capacity is the two texts plus 2 for the brackets; for example "E" and "D" give "E[D]",
        // four characters.
        StringBuilder sb = new StringBuilder(String.valueOf(description).length() + 2 + delegateText.length());
        sb.append(description);
        sb.append("[");
        sb.append(delegateText);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object result) {
        // A Runnable with a preset result is adapted by Executors.callable, so it takes the
        // Callable path and completes with that result.
        return new TrustedListenableFutureTask(Executors.callable(runnable, result));
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return (ListenableFuture) super.submit(runnable, result);
    }
}
