package app.update;

/**
 * A state of the self-update, published by AppUpdater.
 */
public interface UpdateState {
}
