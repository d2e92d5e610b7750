package app.settings.ui;

/**
 * Base type of the settings screen's work states (LoadingState, ErrorState and the others).
 */
public abstract class UiState {
}
