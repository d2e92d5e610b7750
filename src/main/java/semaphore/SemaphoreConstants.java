/*
 * Shared marker objects and tuning numbers for a coroutine semaphore; the four markers are
 * separate instances, each built with its own label and the number 1.
 */
package semaphore;

import f1.t_2;

public abstract class SemaphoreConstants {
    public static final t_2 TAKEN = new t_2("TAKEN", 1);
    public static final t_2 BROKEN = new t_2("BROKEN", 1);
    public static final t_2 CANCELLED = new t_2("CANCELLED", 1);
    public static final t_2 PERMIT = new t_2("PERMIT", 1);
    /**
     * Each value comes from Y2.a_2.x given the kotlinx property name and the number 100 or 16.
     */
    public static final int MAX_SPIN_CYCLES = Y2.a_2.x("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final int SEGMENT_SIZE = Y2.a_2.x("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);

    public static CountingSemaphore createSemaphore(int permits) {
        // Builds a CountingSemaphore with the requested permits, always passing 0 as the second
        // argument.
        return new CountingSemaphore(permits, 0);
    }
}
