/*
 * Provides one shared, field-less FolderListState instance through INSTANCE.
 */
package app.ui.layout;

public final class ArrangementSpec implements FolderListState {
    public static final ArrangementSpec INSTANCE = new ArrangementSpec();
}
