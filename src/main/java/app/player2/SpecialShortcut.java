package app.player2;

/**
 * The fixed shortcut sources: favourites, the playing channel and recently played.
 */
public final class SpecialShortcut implements ShortcutSource {
    /**
     * Identity instances: with no equals override, only these three objects match themselves.
     */
    public static final SpecialShortcut favourites = new SpecialShortcut();
    public static final SpecialShortcut playing = new SpecialShortcut();
    public static final SpecialShortcut recent = new SpecialShortcut();
}
