/*
 * Three stages in declaration order. RefreshProgress carries one of them as its stage.
 */
package app.sync;

/**
 * Stage of a playlist import or refresh, carried by RefreshProgress.
 */
public enum ImportState {
    DOWNLOADING,
    SAVING,
    ARTWORK
}
