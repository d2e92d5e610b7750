/*
 * Wraps a waiting continuation and forwards every call to the delegate, except the two resume
 * paths o and z, which also pass the owner to AddedOrderState.h.set for this segment. o ignores
 * its value argument, records the owner and then resumes the delegate with o_2.a; z records the
 * owner only when the delegate returns a non-null token. Both paths discard the caller's
 * cancellation callback and supply a CancellationHandler bound to this wrapper and the segment
 * instead.
 */
package semaphore;

import T2.H0_2;
import T2.y_2;

import Y2.t_2;

import y2.o_2;

public final class SemaphoreContinuation implements T2.j_2, H0_2 {

    public final T2.k_2 delegate;
    public final Object owner;
    public final AddedOrderState segment;

    public SemaphoreContinuation(AddedOrderState segment, T2.k_2 delegate, Object obj) {
        this.segment = segment;
        this.delegate = delegate;
        this.owner = obj;
    }

    @Override
    public void c(y_2 dispatcher) {
        delegate.c(dispatcher);
    }

    @Override
    public void d(t_2 waitSegment, int index) {
        delegate.d(waitSegment, index);
    }

    @Override
    public f1.t_2 z(Object obj, K2.c_2 onCancellation) {
        // Handler variant 1 is used on this path, variant 0 in o.
        f1.t_2 token = delegate.E((o_2) obj, new CancellationHandler(this.segment, this, 1));
        if (token != null) {
            AddedOrderState.h.set(this.segment, this.owner);
        }
        return token;
    }

    @Override
    public boolean g(Throwable th) {
        return delegate.g(th);
    }

    @Override
    public C2.j_2 getContext() {
        // The context is read straight from the delegate's o field rather than through a method
        // call.
        return delegate.o;
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public void m(K2.c_2 handler) {
        delegate.m(handler);
    }

    @Override
    public void o(Object obj, K2.c_2 onCancellation) {
        final o_2 unit = o_2.a;
        // The owner is recorded before the delegate is resumed.
        AddedOrderState.h.set(this.segment, this.owner);
        delegate.o(unit, new CancellationHandler(this.segment, this, 0));
    }

    @Override
    public void D(Object obj) {
        delegate.D(obj);
    }

    @Override
    public void resumeWith(Object obj) {
        delegate.resumeWith(obj);
    }

    @Override
    public f1.t_2 u(Throwable th) {
        return delegate.u(th);
    }
}
