package app.player2;

/**
 * Where a switcher's channel list comes from: one of the {@link SpecialShortcut} instances or a
 * {@link CategoryShortcut}.
 */
public interface ShortcutSource {
}
