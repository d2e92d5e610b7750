/*
 * Supplies the NO_OWNER marker and builds a fresh AddedOrderState constructed with false.
 */
package semaphore;

import f1.t_2;

public abstract class SemaphoreStates {
    public static final t_2 NO_OWNER = new t_2("NO_OWNER", 1);

    public static AddedOrderState createState() {
        return new AddedOrderState(false);
    }
}
