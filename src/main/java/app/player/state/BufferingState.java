/*
 * Singleton player state for media that is loading or waiting on a reconnect.
 */
package app.player.state;

public final class BufferingState extends PlayerState {
    public static final BufferingState INSTANCE = new BufferingState();
}
