/*
 * Detaches a lifecycle observer when a Compose disposable effect ends: the handle remembers the
 * owner the observer belongs to and, from dispose, removes the observer from that owner's current
 * lifecycle.
 */
package app.detail;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.o_2;

public final class LifecycleObserverHandle
        implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final LifecycleObserver observer;
    public final int mode;

    /**
     * The o_2 argument is kept as a LifecycleObserver, and mode is stored only to pick a branch in
     * dispose.
     */
    public LifecycleObserverHandle(LifecycleOwner owner, o_2 observer, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        int mode = this.mode;
        LifecycleObserver observer = this.observer;
        LifecycleOwner owner = this.owner;
        // All three branches make the same removeObserver call, so mode 0, 1 or any other value
        // gives the same result.
        switch (mode) {
            case 0:
                owner.getLifecycle().removeObserver(observer);
                return;
            case 1:
                owner.getLifecycle().removeObserver(observer);
                return;
            default:
                owner.getLifecycle().removeObserver(observer);
                return;
        }
    }
}
