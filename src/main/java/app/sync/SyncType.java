/*
 * Names the two kinds of playlist run that the finished and failed sync results carry.
 */
package app.sync;

/**
 * Whether a playlist run is a first import or a refresh.
 */
public enum SyncType {
    IMPORT,
    REFRESH
}
