package app.player.state;

/**
 * Shared instance for when the player can play.
 */
public final class ReadyState extends PlayerState {
    public static final ReadyState INSTANCE = new ReadyState();
}
