/*
 * A segment of SEGMENT_SIZE atomic slots for semaphore waiters; cancelling slot i stores the
 * CANCELLED marker in that slot and then calls the inherited h.
 */
package semaphore;

import Y2.t_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends t_2 {
    /**
     * The length is read from SEGMENT_SIZE when the segment is created, and f reports that same
     * value.
     */
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
    }

    @Override
    public void g(int i2, C2.j_2 context) {
        slots.set(i2, SemaphoreConstants.CANCELLED);
        h();
    }

    @Override
    public int f() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + m + ", hashCode=" + hashCode() + ']';
    }
}
