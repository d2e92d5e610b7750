/*
 * Four shared state singletons with no fields. There is no equals override, so each compares by
 * identity.
 */
package app.update;

public final class UpdateStatus implements UpdateState {
    public static final UpdateStatus idle = new UpdateStatus();
    public static final UpdateStatus checking = new UpdateStatus();
    public static final UpdateStatus installing = new UpdateStatus();
    public static final UpdateStatus upToDate = new UpdateStatus();
}
