/*
 * The data-free UI state. A single shared instance is used, so it can be compared by identity.
 */
package app.settings.ui;

public final class IdleState extends UiState {
    public static final IdleState instance = new IdleState();
}
