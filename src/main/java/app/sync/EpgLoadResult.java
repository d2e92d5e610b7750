package app.sync;

/**
 * Marker type for the guide load states Stopped and Finished.
 */
public interface EpgLoadResult {
}
