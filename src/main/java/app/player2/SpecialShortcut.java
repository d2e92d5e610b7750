package app.player2;

/**
 * The fixed shortcut sources: recently played, favourites and the playing channel's group.
 */
public final class SpecialShortcut implements ShortcutSource {
    /**
     * Identity instances: with no equals override, only these three objects match themselves.
     */
    public static final SpecialShortcut recentlyPlayed = new SpecialShortcut();
    public static final SpecialShortcut favourites = new SpecialShortcut();
    public static final SpecialShortcut playingGroup = new SpecialShortcut();
}
